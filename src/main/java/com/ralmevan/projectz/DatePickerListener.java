package com.ralmevan.projectz;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Applies a date picked in the dialog to the diary fragment reached through host.
 */
class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final DatePickerOpenListener host;

    DatePickerListener(DatePickerOpenListener d) {
        host = d;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Store the date for later use
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, matching what the picker passes; the time of day is kept
        // from now, not cleared.
        c.set(year, month, day);
        Date date = c.getTime();
        host.fragment.selectedDate = date;

        // Update the date display
        host.fragment.updateDateLabel(host.fragment.selectedDate);

        // Update the display with any exiting entry data
        host.fragment.selectedEntry = host.fragment.findEntryForDate(host.fragment.selectedDate);
        // Shows the stored entry for that day; findEntryForDate may give none for an empty day.
        host.fragment.showEntry(host.fragment.selectedEntry);
    }
}

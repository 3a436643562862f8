/*
 * Turns a date chosen in the picker into a Date, shows it and loads that day's entry.
 */
package com.quanevan.ymz.ui.diary;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerOpener opener;

    DatePickerListener(final DatePickerOpener opener) {
        this.opener = opener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are replaced, so the time of day stays at now; the month is
        // zero-based in both the picker and Calendar.
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        Date date = c.getTime();
        // Set before the load starts, unlike the arrow buttons, whose day only changes once the
        // load succeeds.
        opener.activity.date = date;
        opener.activity.showDate(opener.activity.date);
        opener.activity.loadDate(opener.activity.date);
    }
}

package com.ralmevan.projectz;

import android.app.DatePickerDialog;
import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

// DatePickerOpenListener is a click listener class that is attached to a view that will open a date
// picker dialog to set the diary date
class DatePickerOpenListener implements View.OnClickListener {
    final DiaryFragment fragment;

    DatePickerOpenListener(DiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.selectedDate must be set before a tap; Calendar.setTime does not accept null.
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the currently selected diary date.
        calendar.setTime(fragment.selectedDate);

        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the month is
        // passed on unchanged.
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new DatePickerListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Date yesterday = DateUtils.yesterday();
        // The picker cannot go past yesterday, which matches the default date set in onStart.
        dialog.getDatePicker().setMaxDate(yesterday.getTime());     // Can only enter date up to yesterday.
        dialog.show();
    }
}

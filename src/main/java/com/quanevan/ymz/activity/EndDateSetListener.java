/*
 * Validates and stores the end date picked in the assignment dialog. A date earlier than the
 * activity's current date key is rejected with a toast. Otherwise the date is saved as endDate and
 * shown in the confirm dialog.
 */
package com.quanevan.ymz.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    EndDateSetListener(AssignDialogListener parent) {
        this.parent = parent;
    }
    final AssignDialogListener parent;
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String date;
        // Only the day is zero-padded to two digits; the month is written without padding.
        if (day < 10) {
            date = "0" + day;
        } else {
            date = day + "";
        }
        // Builds a sortable integer key from year, month and day: picker month index 2 with day 5
        // adds 305 to year*10000, matching the form currentDateKey is compared in.
        int my_date = year * 10000 + (month + 1) * 100 + day;
        int current = parent.activity.currentDateKey();
        // Equal keys pass, so today is an accepted end date.
        if (my_date < current) {
            Toast.makeText(parent.activity, "截止时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        } else {
            // Saved as year-month-day: month index 2 with day 5 gives a date ending in -3-05.
            parent.activity.endDate = (year + "-" + (month + 1) + "-" + date);
            parent.activity.confirmDialog.setEndDate("截止时间：" + parent.activity.endDate);
        }
    }
}

/*
 * Validates and stores the start date picked in the assignment dialog. A date earlier than the
 * activity's current date key is rejected with a toast. Otherwise it is saved as startDate and
 * shown in the confirm dialog, where AssignDialogListener later checks it against endDate.
 */
package com.quanevan.ymz.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

// Date picker listener class for start date
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    StartDateSetListener(AssignDialogListener parent) {
        this.parent = parent;
    }
    final AssignDialogListener parent;
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date;
        // Only the day is zero-padded; the month is written as is.
        if (dayOfMonth < 10) {
            date = "0" + dayOfMonth;
        } else {
            date = dayOfMonth + "";
        }
        // Gives a sortable key: picker month index 11 with day 9 adds 1209 to year*10000,
        // comparable with currentDateKey.
        int my_date = year * 10000 + (month + 1) * 100 + dayOfMonth;
        int current = parent.activity.currentDateKey();
        // Equal keys pass, so today is an accepted start date.
        if (my_date < current) {
            Toast.makeText(parent.activity, "起始时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        } else {
            // Stored as year-month-day, for example ending -12-09 for month index 11 and day 9.
            parent.activity.startDate = (year + "-" + (month + 1) + "-" + date);
            parent.activity.confirmDialog.setStartDate("起始时间：" + parent.activity.startDate);
        }
    }
}

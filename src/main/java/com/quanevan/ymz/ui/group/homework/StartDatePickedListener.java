/*
 * Checks the start date picked in the schedule dialog against today. If accepted, it stores the
 * date on the list page and shows it in the plan dialog.
 */
package com.quanevan.ymz.ui.group.homework;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class StartDatePickedListener implements DatePickerDialog.OnDateSetListener
{
    final ShareScheduleOptionsListener parent;

    StartDatePickedListener(ShareScheduleOptionsListener parentIn) {
        parent = parentIn;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        String dayTrim = "" + dayOfMonth;
        if (dayOfMonth < 10) {
            dayTrim = "0" + dayOfMonth;
        }
        // DatePicker months are zero-based, so month index 2 with day 5 adds 305 to year*10000 for
        // the comparison with today().
        int data = year * 10000 + (month + 1) * 100 + dayOfMonth;
        if (data < parent.fragment.today())
        {
            Toast.makeText(parent.fragment.getContext(), "起始时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        }
        else {
            // The month is stored unpadded and the day padded, e.g. "year-3-05"; a rejected pick
            // keeps the previous startDate.
            parent.fragment.startDate = year + "-" + (month + 1) + "-" + dayTrim;
            parent.fragment.planDialog.setStartDate("起始时间：" + parent.fragment.startDate);
        }
    }
}

/*
 * Checks the end date picked in the schedule dialog against today. If accepted, it stores the date
 * on the list page and shows it in the plan dialog.
 */
package com.quanevan.ymz.ui.group.homework;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class EndDatePickedListener implements DatePickerDialog.OnDateSetListener
{
    final ShareScheduleOptionsListener parent;

    EndDatePickedListener(ShareScheduleOptionsListener parentIn) {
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
        int data = year*10000 + (month + 1)*100 + dayOfMonth;
        if (data < parent.fragment.today())
        {
            Toast.makeText(parent.fragment.getContext(), "截止时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        }
        else {
            // The month is stored unpadded and the day padded, e.g. "year-3-05"; a rejected pick
            // leaves the previous endDate in place.
            parent.fragment.endDate = year + "-" + (month + 1) + "-" + dayTrim;
            parent.fragment.planDialog.setEndDate("截止时间：" + parent.fragment.endDate);
        }
    }
}

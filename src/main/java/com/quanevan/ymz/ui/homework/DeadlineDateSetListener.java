/*
 * Checks a date picked in the assign dialog against today. An accepted date is stored on the
 * fragment and shown in the publish dialog; a past date only raises a toast.
 */
package com.quanevan.ymz.ui.homework;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

/**
 * Accepts a deadline only if it is today or later.
 */
class DeadlineDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AssignDialogListener parent;

    DeadlineDateSetListener(AssignDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Packs the date as a yyyyMMdd integer so that integer order is date order. The picker's
        // month is zero-based, so month index 11 and day 31 add 1231.
        int selectedDate = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
        if (selectedDate < parent.fragment.getTodayDate()) {
            Toast.makeText(parent.fragment.getActivity(), "截止时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        } else {
            // Stored without zero padding, so month index 2 and day 5 end in "-3-5".
            parent.fragment.endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            parent.fragment.publishDialog.setEndDate("截止时间：" + parent.fragment.endDate);
        }
    }
}

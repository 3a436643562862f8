/*
 * Checks a start date picked in the assign dialog. If the date is not before today, it is stored
 * in the fragment and shown on the publish dialog.
 */
package com.quanevan.ymz.ui.homework;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AssignDialogListener parent;

    StartDateSetListener(AssignDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Days become yyyymmdd integers so the sign of their difference orders them: picker month
        // 2, which counts from 0, and day 5 give Y*10000+305.
        int selectedDate = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
        int todayDate = parent.fragment.getTodayDate();
        int range = selectedDate - todayDate;
        if (range < 0) {
            Toast.makeText(parent.fragment.getActivity(), "起始时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
        } else {
            parent.fragment.startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            parent.fragment.publishDialog.setStartDate("起始时间：" + parent.fragment.startDate);
        }
    }
}

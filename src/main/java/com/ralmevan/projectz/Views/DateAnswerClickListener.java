package com.ralmevan.projectz.Views;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DateAnswerClickListener implements View.OnClickListener {
    final DateAnswerView dateAnswerView;

    DateAnswerClickListener(DateAnswerView dateAnswerView) {
        this.dateAnswerView = dateAnswerView;
    }

    @Override
    public void onClick(View v) {
        // The calendar first supplies today's date, which is kept as the picker's maximum date.
        Calendar calendar = Calendar.getInstance();
        long today = calendar.getTimeInMillis();

        // Default to 19 years ago when no date has been chosen yet
        if (dateAnswerView.year == 0) {
            dateAnswerView.year = calendar.get(Calendar.YEAR) - 19;
            dateAnswerView.month = calendar.get(Calendar.MONTH);
            dateAnswerView.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        calendar.set(Calendar.YEAR, dateAnswerView.year);
        calendar.set(Calendar.MONTH, dateAnswerView.month);
        calendar.set(Calendar.DAY_OF_MONTH, dateAnswerView.day);

        DatePickerDialog dialog = new DatePickerDialog(dateAnswerView.activity, new DatePickerListener(this), dateAnswerView.year, dateAnswerView.month, dateAnswerView.day);

        // No date after today can be chosen.
        dialog.getDatePicker().setMaxDate(today);
        dialog.show();
    }
}

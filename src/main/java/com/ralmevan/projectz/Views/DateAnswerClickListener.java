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
        // The same Calendar first supplies today's date and is then reused as the picker's maximum
        // date.
        Calendar calendar = Calendar.getInstance();

        // Default to 19 years ago when no date has been chosen yet
        if (dateAnswerView.year == 0) {
            dateAnswerView.year = calendar.get(Calendar.YEAR) - 19;
            dateAnswerView.month = calendar.get(Calendar.MONTH);
            dateAnswerView.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        calendar.set(Calendar.YEAR, dateAnswerView.year);
        calendar.set(Calendar.MONTH, dateAnswerView.month);
        calendar.set(Calendar.DAY_OF_MONTH, dateAnswerView.day);

        DatePickerDialog dialog = new DatePickerDialog(dateAnswerView.context, new DatePickerListener(this), dateAnswerView.year, dateAnswerView.month, dateAnswerView.day);

        // The maximum date is the currently selected date, so a later date cannot be chosen in
        // this dialog even after the default of 19 years ago.
        dialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        dialog.show();
    }
}

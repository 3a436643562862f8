package com.ralmevan.projectz.Views;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ralmevan.projectz.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final DateAnswerClickListener dateClickListener;

    DatePickerListener(DateAnswerClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Stores the picked date on the view, so the next open of the dialog starts from it.
        dateClickListener.dateAnswerView.answered = true;
        dateClickListener.dateAnswerView.year = year;
        dateClickListener.dateAnswerView.month = month;
        dateClickListener.dateAnswerView.day = day;

        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, as both the DatePicker and Calendar use.
        calendar.set(year, month, day);
        // The pattern uses the default locale for month names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d, yyyy");

        dateClickListener.dateAnswerView.dateLabel.setText(simpleDateFormat.format(calendar.getTime()));
        dateClickListener.dateAnswerView.buttonLabel.setText(dateClickListener.dateAnswerView.context.getString(R.string.change_button));

        if (dateClickListener.dateAnswerView.listener != null) {
            // A date answer reports the shared AnswerView.ANSWER block rather than a block of its
            // own.
            dateClickListener.dateAnswerView.listener.onAnswerBlockSelected(AnswerView.ANSWER);
        }
    }
}

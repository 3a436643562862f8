/*
 * Handles the date chosen in the picker that DateAnswerClickListener opens. It writes the date
 * back into the shared DateAnswerView fields, shows it as text and relabels the button, then tells
 * the view's listener that a valid answer exists. Because those same fields seed the next picker,
 * reopening it starts on the last chosen date.
 */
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
        // Storing a picked year makes it nonzero, so the next click skips the 19-years-ago
        // default.
        dateClickListener.dateAnswerView.answered = true;
        dateClickListener.dateAnswerView.year = year;
        dateClickListener.dateAnswerView.month = month;
        dateClickListener.dateAnswerView.day = day;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // The month is zero-based as Calendar expects, so picking the fifth of the third month
        // shows as "March 5, 2001" style text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM d, yyyy");

        dateClickListener.dateAnswerView.dateTextView.setText(simpleDateFormat.format(calendar.getTime()));
        dateClickListener.dateAnswerView.dateButton.setText(dateClickListener.dateAnswerView.activity.getString(R.string.change_button));

        if (dateClickListener.dateAnswerView.listener != null) {
            // A picked date is always a valid answer.
            dateClickListener.dateAnswerView.listener.onValueSelected(AnswerView.VALID_VALUE);
        }
    }
}

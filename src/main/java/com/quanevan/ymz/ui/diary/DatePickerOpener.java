package com.quanevan.ymz.ui.diary;

import android.app.DatePickerDialog;
import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens a date picker starting on the activity's current date.
 */
class DatePickerOpener implements View.OnClickListener {
    final DiaryActivity activity;

    DatePickerOpener(final DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Calendar c = Calendar.getInstance();
        // This reads activity.date, which stays null until the first load succeeds, so it falls
        // back to yesterday until that load has finished.
        c.setTime(activity.date != null ? activity.date : DateUtils.yesterday());

        final DatePickerDialog dialog = new DatePickerDialog(
                activity.activity,
                new DatePickerListener(this),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Caps selection at yesterday, the same upper bound that NextDayClickListener enforces.
        Date maxDate = DateUtils.yesterday();
        dialog.getDatePicker().setMaxDate(maxDate.getTime());
        dialog.show();
    }
}

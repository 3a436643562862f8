/*
 * Converts a picked hour and minute into a duration in seconds and passes it to the callback, so
 * 1:30 becomes 5400.
 */
package com.quanevan.ymz.ui.diary;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.quanevan.common.cominterface.IntCallback;

class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final DiaryEditView editView;
    final IntCallback listener;

    TimePickedListener(final DiaryEditView editView, final IntCallback listener) {
        this.editView = editView;
        this.listener = listener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.listener.accept(hourOfDay * 3600 + minute * 60);
    }
}

/*
 * Writes the picked time back to the card detail screen through the click listener that created
 * it, then updates the button text and the formatted time label.
 */
package com.ralmevan.projectz;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.ralmevan.projectz.Utils.DateUtils;

class WakeUpTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    final WakeUpTimeClickListener parent;

    WakeUpTimeSetListener(WakeUpTimeClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Stored as seconds since midnight, e.g. 7:30 gives 7 * 3600 + 30 * 60 = 27000. A picked
        // 0:00 stores 0, which the click listener treats as unset.
        parent.activity.wakeTime = hourOfDay * 3600 + minute * 60;
        parent.activity.wakeTimeButton.setText(parent.activity.getString(R.string.update_wake_up_time_button));
        parent.activity.wakeTimeLabel.setText(DateUtils.formatTimeOfDay(parent.activity.wakeTime));
    }
}

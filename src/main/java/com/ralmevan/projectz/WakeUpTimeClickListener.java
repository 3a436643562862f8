/*
 * Opens a 24-hour time picker for the card detail screen's wake-up time, which is held as seconds
 * since midnight.
 */
package com.ralmevan.projectz;

import android.app.TimePickerDialog;
import android.view.View;

class WakeUpTimeClickListener implements View.OnClickListener
{
    final ChallengeCardDetailActivity activity;

    WakeUpTimeClickListener(ChallengeCardDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A time of 0 or less falls back to 8 * 3600 = 28800 seconds, so the picker starts at
        // 8:00. A stored 27000 gives hours 7 and minutes (27000 % 3600) / 60 = 30.
        int time = activity.wakeTime > 0 ? activity.wakeTime : 8 * 3600;
        int hours = time / 3600;
        int minutes = (time % 3600) / 60;

        TimePickerDialog dialog = new TimePickerDialog(activity, new WakeUpTimeSetListener(this), hours, minutes, true);
        dialog.setTitle(activity.getString(R.string.wake_up_time_dialog_label));
        dialog.show();
    }
}

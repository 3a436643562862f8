/*
 * Receives the slept-for time picker's result, stores it on the diary fragment as seconds and
 * refreshes the text shown for it.
 */
package com.ralmevan.projectz;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SleepTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    final SleepTimeClickListener owner;

    SleepTimeSetListener(SleepTimeClickListener o) {
        owner = o;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Update the sleptSeconds variable and the text below the button
        owner.owner.sleptSeconds = hourOfDay * 3600 + minute * 60;
        owner.owner.updateSleptForText(owner.owner.sleptSeconds);
    }
}

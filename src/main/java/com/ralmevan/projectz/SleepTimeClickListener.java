package com.ralmevan.projectz;

import android.app.TimePickerDialog;
import android.view.View;

/**
 * Opens a 24-hour picker, showing the current slept duration as hours and minutes.
 */
class SleepTimeClickListener implements View.OnClickListener {

    final DiaryFragment owner;

    SleepTimeClickListener(DiaryFragment o) {
        owner =o;
    }

    @Override
    public void onClick(View v) {
            // Create the dialog button widget
            int hours = owner.sleptSeconds / 3600;
            // For example, sleptSeconds 27000 gives hours 7 and minutes 30; leftover seconds are
            // dropped.
            int minutes = (owner.sleptSeconds % 3600) / 60;
            TimePickerDialog dialog = new TimePickerDialog(owner.getActivity(), new SleepTimeSetListener(this), hours, minutes, true);

            // Show the dialog to allows the user to select a new time
            dialog.setTitle(owner.getString(R.string.slept_for_label));
            dialog.show();
    }
}

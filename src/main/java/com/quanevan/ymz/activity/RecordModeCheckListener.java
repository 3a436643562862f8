/*
 * Resumes or pauses the record screen's audio player as a toggle changes.
 */
package com.quanevan.ymz.activity;

import android.widget.CompoundButton;

class RecordModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserRecordActivity activity;

    RecordModeCheckListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked resumes playback; unchecked calls pause with false.
            activity.audioPlayer.resume();
        } else {
            activity.audioPlayer.pause(false);
        }
    }
}

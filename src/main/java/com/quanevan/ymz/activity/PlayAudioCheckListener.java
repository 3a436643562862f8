/*
 * Switches the record screen's playback between the two audio types.
 */
package com.quanevan.ymz.activity;

import android.widget.CompoundButton;

class PlayAudioCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserRecordActivity activity;

    PlayAudioCheckListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked plays StoryAudio; unchecked plays OriginalAudio.
        if (isChecked) {
            activity.playAudio(UserRecordActivity.ePlayAudioType.StoryAudio);
        } else {
            activity.playAudio(UserRecordActivity.ePlayAudioType.OriginalAudio);
        }
    }
}

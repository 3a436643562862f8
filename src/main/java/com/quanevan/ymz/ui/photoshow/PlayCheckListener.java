/*
 * Maps the play toggle to the audio player: checking it restarts from page 0 once playback has
 * finished and resumes otherwise; unchecking it pauses and shows the top bar.
 */
package com.quanevan.ymz.ui.photoshow;

import android.widget.CompoundButton;

class PlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final YMZPhotoShowActivity activity;

    PlayCheckListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // finished is set by onReset, so this replays from the start once and then clears the
            // flag.
            if (activity.finished) {
                activity.finished = false;
                activity.audioPlayer.playAtIndex(0);
            } else {
                activity.audioPlayer.resume();
            }
        } else {
            activity.audioPlayer.pause(false);
            activity.autoHider.show();
        }
    }
}

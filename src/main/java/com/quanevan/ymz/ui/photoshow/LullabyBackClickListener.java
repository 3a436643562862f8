/*
 * Back button on the lullaby screen: it stops any running timed playback, then closes the
 * activity.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.View;

class LullabyBackClickListener implements View.OnClickListener {
    final LullabyPlayActivity activity;

    LullabyBackClickListener(LullabyPlayActivity lullabyPlayActivity) {
        activity = lullabyPlayActivity;
    }

    @Override
    public void onClick(View view) {
        // Pausing before finish stops playback at once instead of waiting for onDestroy.
        this.activity.idleTimer.pauseIfPlaying();
        this.activity.finish();
    }
}

/*
 * Starts video playback once the player finishes preparing.
 */
package com.quanevan.ymz.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerActivity activity;

    VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A MediaPlayer can only start after it is prepared, which is why start is called from
        // this callback.
        activity.mediaPlayer.start();
    }
}

package com.quanevan.ymz.model;

import android.content.Context;
import android.content.Intent;

import com.quanevan.ymz.activity.VideoPlayerActivity;

/**
 * Plays a lesson video full screen, from a downloaded file or streamed from its URL.
 */
public class VideoPlayer {

    public void playLocal(Context context, String path, String title) {
        play(context, path);
    }

    public void playOnline(Context context, String url, String title) {
        play(context, url);
    }

    private void play(Context context, String source) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("kVideoUrl", source);
        context.startActivity(intent);
    }
}

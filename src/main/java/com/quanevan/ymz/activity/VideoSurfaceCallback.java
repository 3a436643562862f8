/*
 * Connects the video player to the surface once the surface exists; change and destroy events are
 * ignored.
 */
package com.quanevan.ymz.activity;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoPlayerActivity activity;

    VideoSurfaceCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int y, int x) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // The holder's fixed size comes from the surface view's measured height and width, read
        // after the view has been laid out.
        int getWidth = activity.surfaceView.getHeight();
        int getHeight = activity.surfaceView.getWidth();
        activity.surfaceHolder.setFixedSize(getWidth, getHeight);
        // setDisplay needs a live surface, so it is called here and not before the surface is
        // created.
        activity.mediaPlayer.setDisplay(activity.surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }
}

/*
 * Animates the voice-record popup by swapping an ImageView's drawable: each handled Message picks
 * a frame by its what field. The fourteen frames are loaded once, at construction.
 */
package com.quanevan.chat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.easemob.chatui.R;

/**
 * Handler to animate voice record pop
 */
public class RecordAnimationHandler extends Handler {

    /**
     * The target view and the resources used to load frames; both stay fixed after construction.
     */
    private ImageView imageView;
    private Resources resources;

    private Drawable[] frames;

    public RecordAnimationHandler(ImageView imageView, Resources resources) {
        this.imageView = imageView;
        this.resources = resources;


        loadFrames();
    }

    /**
     * Frames are kept in order, so index 0 is record_animate_01 and index 13 is record_animate_14.
     */
    public void loadFrames() {

        frames = new Drawable[]{resources.getDrawable(R.drawable.record_animate_01), resources.getDrawable(R.drawable.record_animate_02),
                resources.getDrawable(R.drawable.record_animate_03), resources.getDrawable(R.drawable.record_animate_04), resources.getDrawable(R.drawable.record_animate_05),
                resources.getDrawable(R.drawable.record_animate_06), resources.getDrawable(R.drawable.record_animate_07), resources.getDrawable(R.drawable.record_animate_08),
                resources.getDrawable(R.drawable.record_animate_09), resources.getDrawable(R.drawable.record_animate_10), resources.getDrawable(R.drawable.record_animate_11),
                resources.getDrawable(R.drawable.record_animate_12), resources.getDrawable(R.drawable.record_animate_13), resources.getDrawable(R.drawable.record_animate_14)};
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what must be 0 to 13; e.g. 3 shows record_animate_04, and a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        imageView.setImageDrawable(frames[msg.what]);
    }

}

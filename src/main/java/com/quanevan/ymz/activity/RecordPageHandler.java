/*
 * Handler that swaps the microphone image to the animation frame whose index arrives as the
 * message's what value.
 */
package com.quanevan.ymz.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 播放界面:动画滚动
 * activity:UserRecordActivity
 */
class RecordPageHandler extends Handler {

    final UserRecordActivity activity;

    RecordPageHandler(UserRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what must be a valid index into animationFrames; for example, what 2 shows the third
        // frame.
        activity.micImage.setImageDrawable(activity.animationFrames[msg.what]);
    }
}

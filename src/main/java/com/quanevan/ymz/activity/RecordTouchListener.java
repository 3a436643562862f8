/*
 * Touch listener for the record screen that never consumes the event, so the view's normal touch
 * handling still runs.
 */
package com.quanevan.ymz.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 播放界面:触碰点
 * activity:UserRecordActivity
 */
class RecordTouchListener implements View.OnTouchListener {

    final UserRecordActivity activity;

    RecordTouchListener(UserRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (((event.getAction()&MotionEvent.ACTION_UP)==MotionEvent.ACTION_UP)){

        }
        return false;
    }
}

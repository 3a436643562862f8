/*
 * Brings back the top bar and cancels its pending hide when the pager is touched.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final YMZPhotoShowActivity activity;

    PagerTouchListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() & 0) == 0) {
            activity.autoHider.show();
        }
        // Returning false leaves the event unconsumed, so the pager can still swipe and receive
        // clicks.
        return false;
    }
}

/*
 * Lets a drag on a height control run without a scrolling parent taking over the gesture, then
 * passes every event on to the control.
 */
package com.ralmevan.projectz.Views;

import android.view.MotionEvent;
import android.view.View;

class HeightTouchListener implements View.OnTouchListener {
    final HeightAnswerView heightAnswerView;

    HeightTouchListener(HeightAnswerView heightAnswerView) {
        this.heightAnswerView = heightAnswerView;
    }

    // Keep the parent from intercepting the touch while the control is being dragged
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The control still handles the event itself, and returning true keeps the following move
        // and up events coming to this listener.
        v.onTouchEvent(event);
        return true;
    }
}

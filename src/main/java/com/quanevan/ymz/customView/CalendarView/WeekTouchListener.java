/*
 * Forwards every touch on the view it is attached to into the gestureDetector that WeekView holds.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.MotionEvent;
import android.view.View;

class WeekTouchListener implements View.OnTouchListener {
    final WeekView weekView;

    WeekTouchListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The touch counts as consumed only when the detector reports that it handled the event.
        return this.weekView.gestureDetector.onTouchEvent(motionEvent);
    }
}

/*
 * Forwards every touch on a CalendarView grid to the view's shared GestureDetector and returns the
 * detector's result.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final CalendarView calendarView;

    GestureTouchListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.calendarView.gestureDetector.onTouchEvent(motionEvent);
    }
}

/*
 * Detects an upward fling on an AssignmentView and notifies the view's change listener.
 */
package com.quanevan.ymz.customView;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AssignmentView view;

    FlingGestureListener(AssignmentView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is the down event and e2 the last move, so a start Y more than 80 pixels below the
        // end means an upward swipe. For example, 500 to 400 gives 100 and fires, while 500 to 450
        // does not.
        if (e1.getY() - e2.getY() > 80) {
            if (this.view.listener != null) {
                //Only call the listener if it is not null
                this.view.listener.onChanged();
            }
        }
        // The superclass result is returned, so the fling is reported the same way whether or not
        // the listener ran.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}

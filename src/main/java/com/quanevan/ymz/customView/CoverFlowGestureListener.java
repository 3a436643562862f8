/*
 * Maps GestureDetector callbacks onto CoverFlowView's scroller and position methods; every
 * callback returns true, so each gesture is consumed.
 */
package com.quanevan.ymz.customView;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags, flings and taps on a cover flow into scrolling and clicks on the top cover.
 */
class CoverFlowGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CoverFlowView view;

    CoverFlowGestureListener(CoverFlowView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops any snap or fling glide, so the finger takes over from the current position;
        // returning true lets the detector go on to deliver scroll and fling events.
        view.scroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the last x minus the new x, so dragging left gives a positive value and
        // moves toward later covers.
        view.scrollByPixels(distanceX);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.fling(velocityX);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps that miss the top cover do nothing but are still consumed.
        if (view.isTopCoverHit(e.getX(), e.getY())) {
            view.performClick();
        }
        return true;
    }
}

/*
 * A HorizontalScrollView whose own touch handling never consumes events, so the user cannot scroll
 * it by dragging. Code can still move it by calling scrollTo or similar methods.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HScrollView extends HorizontalScrollView {
    public HScrollView(Context context) {
        super(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false reports the event as unhandled, and the base class's drag-scrolling is
     * skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}

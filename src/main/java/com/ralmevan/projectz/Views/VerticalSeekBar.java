/*
 * A SeekBar shown upright, with its maximum at the top. Drawing rotates the canvas, and the
 * measuring and size callbacks swap width and height so the superclass works as a horizontal bar.
 * Touches are converted from the vertical position into progress by hand.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onDraw(Canvas c) {
        // Rotating by -90 degrees turns the horizontal bar upright, and shifting by the view
        // height brings it back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    // Width and height are swapped because the bar is drawn rotated
    @Override
    protected final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The superclass lays out its track for the swapped, horizontal dimensions.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Progress grows upward: with max 100 and height 200, a touch at y 50 gives 100 -
                // 25 = 75, the top gives 100 and the bottom 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // The listener is only notified if one was set through setOnSeekBarChangeListener;
                // otherwise changeListener is null here.
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;

            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
        }
        // While enabled, every event is consumed, including those of other action types.
        return true;
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener onChangeListener) {
        this.changeListener = onChangeListener;
        // The listener is also kept here because the touch handler calls the tracking start and
        // stop methods itself.
        super.setOnSeekBarChangeListener(onChangeListener);
    }

    @Override
    public final void setProgress(int progress) {
        super.setProgress(progress);
        // Re-running the size handling after each change, with the swapped dimensions, refreshes
        // the rotated thumb position.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}

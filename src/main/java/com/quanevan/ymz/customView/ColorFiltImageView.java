/*
 * An ImageView used as a button: it shows a press effect through ViewPressEffect, and a release
 * counts as a click only inside the bounds recorded from the last layout. canClickAble gates all
 * of this. setCanClickAble keeps the flag, the enabled state, focusability and alpha in step, so a
 * blocked button looks dimmed and lets touches pass on.
 */
package com.quanevan.ymz.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quanevan.ymz.tools.ViewPressEffect;

public class ColorFiltImageView extends ImageView {

    int downX;
    int downY;
    int measuredWidth;
    int measuredHeight;

    int layoutLeft;
    int layoutTop;
    int layoutRight;
    int layoutBottom;
    /**
     * When false, touches are not consumed and the view is drawn dimmed; change it only through
     * setCanClickAble so the look stays in step.
     */
    boolean canClickAble = true;
    private RectF bounds = new RectF();

    public ColorFiltImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 记录按键边界范围
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = layoutRight - layoutLeft;
        // Local width and height from the last layout, matching the coordinates of touch events.
        bounds.bottom = layoutBottom - layoutTop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClickAble) {
            // Returning false gives the touch back to the parent, unlike the disabled check in the
            // button and checkbox, which keeps it.
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewPressEffect.press(this);
                break;
            // Falls through to ACTION_CANCEL, so the press effect is released whether or not the
            // click fires.
            case MotionEvent.ACTION_UP:
                downX = (int) event.getX();
                downY = (int) event.getY();

                // 判断事件是否发生在视图内
                if (bounds.contains(downX, downY)) {
                    performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                ViewPressEffect.release(this);
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * An alpha of 0.5 marks the blocked state and 1.0 the normal one.
     */
    public void setCanClickAble(boolean canClickAble) {
        this.canClickAble = canClickAble;
        if (!canClickAble) {
            setEnabled(false);
            setFocusableInTouchMode(false);
            setAlpha(0.5f);
        } else {
            setEnabled(true);
            setFocusableInTouchMode(true);
            setAlpha(1.0f);
        }
    }

}

/*
 * A Button that shows a press effect through ViewPressEffect and decides clicks itself, firing
 * only when the release lands inside the bounds from the last layout. onLayout stores the
 * parent-relative edges, onDraw turns them into a rectangle in the view's own coordinates, and
 * onTouchEvent tests the release point against it.
 */
package com.quanevan.ymz.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.quanevan.ymz.tools.ViewPressEffect;

public class ColorFiltButton extends Button
{
    int downX;
    int downY;
    int measuredWidth;
    int measuredHeight;

    int layoutLeft;
    int layoutTop;
    int layoutRight;
    int layoutBottom;

    private RectF bounds = new RectF();

    public ColorFiltButton(Context context)
    {
        this(context, null);
    }

    public ColorFiltButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ColorFiltButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 记录按键边界范围
        bounds.left = 0;
        bounds.top = 0;
        // Width and height from the last layout, in the same local coordinates as touch events;
        // for example, left 20 and right 120 give right 100, so a release at x 110 is outside and
        // does not click.
        bounds.right = layoutRight - layoutLeft;
        bounds.bottom = layoutBottom - layoutTop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A disabled button takes the touch without a press effect or a click, as a Button does.
        if (!isEnabled())
        {
            return true;
        }

        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                ViewPressEffect.press(this);
                break;
            // Falls through to ACTION_CANCEL, so the press effect is released whether or not the
            // click fires.
            case MotionEvent.ACTION_UP:
                downX = (int) event.getX();
                downY = (int) event.getY();

                // 判断事件是否发生在视图内
                if (bounds.contains(downX, downY))
                {
                    performClick();
                }
            case MotionEvent.ACTION_CANCEL:
                ViewPressEffect.release(this);
                break;

            default:
                break;
        }

        // Returns true for every enabled event, so the whole gesture stays with this view.
        return true;
    }

}

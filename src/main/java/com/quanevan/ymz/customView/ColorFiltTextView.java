/*
 * A TextView used as a text button: its colour switches from the default set in the constructors
 * to white while pressed, and back on release or cancel. A release counts as a click only inside
 * the bounds recorded from the last layout. A disabled view takes touches with no colour change
 * and no click. setTextColorDefault restores the colour that the press handling returns to.
 */
package com.quanevan.ymz.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ColorFiltTextView extends TextView
{

    int downX;
    int downY;
    int measuredWidth;
    int measuredHeight;

    // getLeft();获取的是left是View左边缘至父View左边缘的距离
    int layoutLeft;
    // getTop();获取的是top是View上边缘至父View顶部的距离
    int layoutTop;
    // getRight();获取的是right是View右边缘至父View左边缘的距离
    int layoutRight;
    // getBottom();获取的是bottom是View下边缘至父View顶部的距离
    int layoutBottom;
    boolean canClickAble = true;
    // 矩形类RectF
    private RectF bounds = new RectF();

    public ColorFiltTextView(Context context)
    {
        // Chains to the two-argument constructor, so the default colour is set here too.
        this(context, null);
    }

    public ColorFiltTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setTextColor(Color.argb(255, 00, 148, 255));
    }

    public ColorFiltTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.setTextColor(Color.argb(255, 00, 148, 255));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // 记录按键边界范围
        bounds.left = 0;
        bounds.top = 0;
        // Local width and height from the parent-relative edges, matching the coordinates of touch
        // events.
        bounds.right = layoutRight - layoutLeft;
        bounds.bottom = layoutBottom - layoutTop;
    }

    /***
     * 获取当前View的左/上/右/下边缘至 父View左/顶/右/下 边缘的距离
     */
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
        // A disabled view consumes the touch with no colour change or click.
        if (this.isEnabled() == false)
        {
            return true;
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                this.setTextColor(Color.argb(255, 255, 255, 255));
                break;
            // Falls through to ACTION_CANCEL, so the default colour is restored whether or not the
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
                this.setTextColor(Color.argb(255, 00, 148, 255));
                break;

            default:
                break;
        }

        return true;
    }


    /**
     * Restores the same colour that the constructors and the release path use.
     */
    public void setTextColorDefault()
    {
        this.setTextColor(Color.argb(255, 00, 148, 255));
    }
}

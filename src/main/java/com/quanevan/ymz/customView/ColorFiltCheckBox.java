/*
 * A CheckBox with the same press effect and bounds-checked click as ColorFiltButton. A release
 * inside the rectangle built in onDraw from the last layout calls performClick, and that is what
 * toggles the check state; a release outside leaves it unchanged.
 */
package com.quanevan.ymz.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.quanevan.ymz.tools.ViewPressEffect;

public class ColorFiltCheckBox extends CheckBox {

	int downX;
	int downY;
	int measuredWidth;
	int measuredHeight;

	int layoutLeft;
	int layoutTop;
	int layoutRight;
	int layoutBottom;

	private RectF bounds = new RectF();

	public ColorFiltCheckBox(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 记录按键边界范围
		bounds.left = 0;
		bounds.top = 0;
		// Local width and height from parent-relative edges, matching the coordinates of touch
		// events.
		bounds.right = layoutRight - layoutLeft;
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
		// A disabled box takes the touch without a press effect or a toggle, as a CheckBox does.
		if (!isEnabled()) {
			return true;
		}

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				ViewPressEffect.press(this);
				break;
			// Falls through to ACTION_CANCEL, so the press effect is released after a toggle too.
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

}

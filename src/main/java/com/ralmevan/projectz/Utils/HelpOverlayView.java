/*
 * Builds and draws the help layer that OverlayUtils lays over an activity's content. The
 * constructor adds a centred white message placed relative to the window and, when the button text
 * is non-empty, a bottom close button wired to HelpOverlayCloseListener. onDraw paints the dim
 * around the window, and dispatchTouchEvent splits touches by whether they land in it, so window
 * must be in this view's own coordinates.
 */
package com.ralmevan.projectz.Utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The dimmed help layer: touches inside the window reach the views below, touches elsewhere are
 * swallowed.
 */
class HelpOverlayView extends FrameLayout {

    final Activity activity;
    final Rect window;
    private final Paint dimPaint;

    HelpOverlayView(Activity activity, Rect window, String text, String button) {
        super(activity);
        this.activity = activity;
        this.window = window;
        // FrameLayout skips onDraw by default; without this the dim would never be painted.
        setWillNotDraw(false);

        dimPaint = new Paint();
        // Black at 180 of 255 alpha.
        dimPaint.setColor(Color.argb(180, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);

        int margin = OverlayUtils.dpToPx(activity, 20);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The text goes below the window, or above it when the window starts low on the screen.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // With a 20 dp margin at 40 px, a window ending at 1700 px on a 1920 px screen leaves room
        // (1860 < 1920), so the text starts at 1740; a window ending at 1800 moves the text to 160
        // px above its top, never above 0.
        if (window.bottom + margin * 4 < screenHeight) {
            textParams.topMargin = window.bottom + margin;
        } else {
            textParams.gravity = Gravity.TOP;
            textParams.topMargin = Math.max(0, window.top - margin * 4);
        }
        textParams.leftMargin = margin;
        textParams.rightMargin = margin;
        addView(textView, textParams);

        if (button != null && button.length() > 0) {
            Button closeButton = new Button(activity);
            closeButton.setText(button);
            closeButton.setOnClickListener(new HelpOverlayCloseListener(this));
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            buttonParams.bottomMargin = margin;
            addView(closeButton, buttonParams);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Four strips above, below, left and right of the window cover everything but the window,
        // which stays undimmed.
        canvas.drawRect(0, 0, w, window.top, dimPaint);
        canvas.drawRect(0, window.bottom, w, h, dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, w, window.bottom, dimPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (window.contains((int) event.getX(), (int) event.getY())) {
            // Not handled here, so the view below gets the touch.
            return false;
        }
        // Children still get the touch, so the close button works, but true is returned even when
        // nothing handles it.
        super.dispatchTouchEvent(event);
        return true;
    }
}

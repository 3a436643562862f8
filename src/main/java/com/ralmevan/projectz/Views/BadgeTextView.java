/*
 * A TextView that paints a filled dark-blue badge behind its text: a rectangle whose bottom edge
 * comes to a point in the middle. onSizeChanged rebuilds the shape for the new size, and onDraw
 * fills it before drawing the text on top.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralmevan.projectz.R;

public class BadgeTextView extends TextView {

    private Paint fillPaint;
    private Path badgePath;

    /**
     * These are recorded on each resize; the path is built directly from the w and h arguments.
     */
    int width;
    int height;

    public BadgeTextView(Context context) {
        super(context);
        initPaint();
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void initPaint(){
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * badgePath is first created in onSizeChanged, so drawing depends on a layout pass having
     * happened first.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Badge background is drawn below the text.
        canvas.drawPath(badgePath, fillPaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // Rectangle with a pointed bottom edge.
        badgePath = new Path();
        badgePath.moveTo(0, 0);
        badgePath.lineTo(w, 0);
        // The sides stop at three quarters of the height, using integer arithmetic: for h = 40
        // they end at y = 30 and the point sits at (w/2, 40).
        badgePath.lineTo(w, h*3/4);
        badgePath.lineTo(w/2, h);
        badgePath.lineTo(0, h*3/4);
        badgePath.close();
    }
}

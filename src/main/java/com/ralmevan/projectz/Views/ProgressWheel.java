/*
 * A ring-shaped progress indicator. Progress, in percent, is drawn as an arc in fillColor that
 * starts at 12 o'clock and runs clockwise; the rest of the ring is drawn in wheelColor. Colours
 * come from colour resources or from XML attributes, depending on the constructor. onSizeChanged
 * derives the stroke width and the arc bounds from the smaller padded side, and setProgress stores
 * the value and triggers a redraw.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralmevan.projectz.R;

public class ProgressWheel extends View {

    private Paint wheelPaint;
    private Paint fillPaint;

    private float radius;
    /**
     * A percentage from 0 to 100.
     */
    private float progress = 30.0f;

    /**
     * The paints copy these colours only in initPaints, so changing a colour after construction
     * has no effect until initPaints runs again.
     */
    public int wheelColor = 0;
    public int fillColor = 0;
    private float strokeWidth = 1.0f;

    private RectF bounds;

    public ProgressWheel(Context context) {
        super(context);

        this.wheelColor = ContextCompat.getColor(context, R.color.light_blue);
        this.fillColor = ContextCompat.getColor(context, R.color.yellow_tint);

        initPaints();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes are recycled in the finally block, whether or not reading them
        // succeeds.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProgressWheel,
                0, 0);

        try {
            // A missing attribute gives 0, which as an ARGB colour is fully transparent.
            wheelColor = a.getColor(R.styleable.ProgressWheel_wheelColor, 0);
            fillColor = a.getInteger(R.styleable.ProgressWheel_fillColor, 0);
        } finally {
            a.recycle();
        }

        initPaints();
    }

    public void initPaints() {
        this.wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.wheelPaint.setColor(this.wheelColor);
        this.wheelPaint.setStyle(Paint.Style.STROKE);
        this.wheelPaint.setStrokeWidth(this.strokeWidth);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setStrokeWidth(this.strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Exactly 0 and exactly 100 draw a single full circle; any other value draws two arcs.
        // Example: at 25, the fill spans 90 degrees from -90 (the top) and the background arc
        // covers the remaining 270.
        if(this.progress == 0){
            canvas.drawArc(this.bounds,  0, 360, false, this.wheelPaint);
        } else if(this.progress == 100) {
            canvas.drawArc(this.bounds, 0, 360,  false, this.fillPaint);
        } else {
            float fillAngle = this.progress * 360.f / 100.f;
            canvas.drawArc(this.bounds, -90, fillAngle, false, this.fillPaint);
            canvas.drawArc(this.bounds, -90+fillAngle, 360.f-fillAngle, false, this.wheelPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The division is done on ints before the cast: a 101 × 120 view with no padding gives a
        // radius of 50 and a stroke of 10.
        radius = (float)(Math.min(w-getPaddingLeft()-getPaddingRight(), h-getPaddingBottom()-getPaddingTop())/2);
        this.strokeWidth = this.radius/5.f;

        this.wheelPaint.setStrokeWidth(this.strokeWidth);
        this.fillPaint.setStrokeWidth(this.strokeWidth);

        // The bounds are inset by half the stroke plus 2 px so the stroke stays inside the padded
        // area: with a 10 px stroke and no padding, the left edge is 7.
        bounds = new RectF(getPaddingLeft()+this.strokeWidth/2.f + 2.f,
                getPaddingTop()+this.strokeWidth/2.f + 2.f,
                w-this.strokeWidth/2.f - 2.f - getPaddingRight(),
                h-this.strokeWidth/2.f - 2.f - getPaddingBottom());
    }

    /**
     * The value is not clamped: a value outside 0 to 100 reaches the two-arc branch with a sweep
     * larger than 360 or below 0.
     */
    public void setProgress(float p) {
        this.progress = p;
        invalidate();
    }
}

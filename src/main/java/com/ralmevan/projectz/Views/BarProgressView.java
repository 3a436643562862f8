/*
 * Draws a horizontal row of equal bars in four styles, from left to right: filled, outlined
 * (active), white-outlined, and disabled (grey fill with a white outline). setupBars sets how many
 * bars there are of each kind and works out the white count from the total. onSizeChanged records
 * the height, and every onDraw rebuilds all the rectangles from that height. Bar width and spacing
 * depend only on the height, so the view's width does not limit how many bars are drawn.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class BarProgressView extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint whitePaint;
    private Paint disabledPaint;

    private ArrayList<RectF> filledBars;
    private ArrayList<RectF> strokedBars;
    private ArrayList<RectF> whiteBars;
    private ArrayList<RectF> disabledBars;

    /**
     * Stays 0 until the first onSizeChanged, so a draw before layout produces zero-height bars.
     */
    private float viewHeight;

    /**
     * The defaults fit the total: 2 filled + 1 active + 5 white + 2 disabled = 10.
     */
    private int totalBars = 10;
    private int filledCount = 2;
    private int activeCount = 1;
    private int disabledCount = 2;
    private int whiteCount = 5;

    /**
     * Also used as the left start and top inset of the bars, so the strokes are not clipped at the
     * edge.
     */
    private float strokeWidth = 4f;

    /**
     * Kept so that the colour resources can be resolved during drawing.
     */
    private Context context;

    public BarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initPaints();
    }

    private void initPaints() {

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(ContextCompat.getColor(this.context, R.color.yellow_tint));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(strokeWidth);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(this.context, R.color.yellow_tint));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(strokeWidth);

        // Style and colour are left unset here because onDraw switches them twice for every
        // disabled bar.
        disabledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        disabledPaint.setStrokeWidth(strokeWidth);

        filledBars = new ArrayList<>();
        strokedBars = new ArrayList<>();
        whiteBars = new ArrayList<>();
        disabledBars = new ArrayList<>();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The lists are cleared on every draw so the rectangles do not pile up across redraws.
        filledBars.clear();
        strokedBars.clear();
        whiteBars.clear();
        disabledBars.clear();

        // Worked example with a height of 50: gap 10, width 25, bottom 42; the first bar spans x 4
        // to 29, the next starts at 39, and each bar runs from y 4 to 42.
        float left = this.strokeWidth;
        float barGap = this.viewHeight/5.0f;
        float barWidth = this.viewHeight/2.0f;
        float bottom = this.viewHeight - this.strokeWidth*2.0f;
        for(int i=0; i<filledCount; i++){
            filledBars.add(new RectF(left, this.strokeWidth, left+barWidth, bottom));
            left += barWidth + barGap;
        }
        for(int i=0; i<activeCount; i++){
            strokedBars.add(new RectF(left, this.strokeWidth, left+barWidth, bottom));
            left += barWidth + barGap;
        }
        for(int i=0; i<whiteCount; i++){
            whiteBars.add(new RectF(left, this.strokeWidth, left+barWidth, bottom));
            left += barWidth + barGap;
        }
        for(int i=0; i<disabledCount; i++){
            disabledBars.add(new RectF(left, this.strokeWidth, left+barWidth, bottom));
            left += barWidth + barGap;
        }

        for(int i=0; i<filledBars.size(); i++){
            canvas.drawRect(filledBars.get(i), fillPaint);
        }
        for(int i=0; i<strokedBars.size(); i++){
            canvas.drawRect(strokedBars.get(i), strokePaint);
        }
        // These loops use whiteCount and disabledCount, which match the list sizes built above; a
        // negative whiteCount, which happens when the other counts add up to more than the total,
        // draws no white bars.
        for(int i=0; i<whiteCount; i++){
            canvas.drawRect(whiteBars.get(i), whitePaint);
        }
        // Each disabled bar is drawn twice with the same paint: first a grey fill, then a white
        // outline over it.
        for(int i=0; i<disabledCount; i++){

            disabledPaint.setStyle(Paint.Style.FILL);
            disabledPaint.setColor(ContextCompat.getColor(this.context, R.color.disabled_color));
            canvas.drawRect(disabledBars.get(i), disabledPaint);
            disabledPaint.setStyle(Paint.Style.STROKE);
            disabledPaint.setColor(Color.WHITE);
            canvas.drawRect(disabledBars.get(i), disabledPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
    }

    /**
     * The white count is whatever is left over: total 10 with 3 filled, 1 active and 2 disabled
     * gives 4 white bars. invalidate schedules a redraw with the new counts.
     */
    public void setupBars(int total, int filled, int active, int disabled) {

        this.totalBars = total;
        this.filledCount = filled;
        this.activeCount = active;
        this.disabledCount = disabled;
        this.whiteCount = this.totalBars - (this.filledCount + this.activeCount + this.disabledCount);

        invalidate();
    }
}

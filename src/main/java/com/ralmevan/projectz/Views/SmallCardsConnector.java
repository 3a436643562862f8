/*
 * Draws the connector lines between a row of cards above the view and a row below it. Callers
 * register each card's x position and color with addTopConnection and addBottomConnection. onDraw
 * then picks a shape from the two counts, using the height captured in onSizeChanged; width is
 * used only when both rows have several cards. A color of -1 draws white and any other value the
 * yellow tint. Connections must be added left to right, because each horizontal segment is
 * measured against its neighbor in the list.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class SmallCardsConnector extends View {

    /**
     * Each entry pairs an x position in pixels with a color. The lists only grow, as no method
     * here removes entries.
     */
    private ArrayList<Pair<Integer, Integer>> topConnections;
    private ArrayList<Pair<Integer, Integer>> bottomConnections;

    int width;
    int height;
    private Context context;

    private Paint whitePaint;
    private Paint yellowPaint;

    public SmallCardsConnector(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public SmallCardsConnector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    /**
     * Only the -1 test matters: the stored color itself is never drawn, so any value other than -1
     * gives the yellow paint.
     */
    private Paint paintFor(int color) {
        return (color == -1) ? whitePaint : yellowPaint;
    }

    /**
     * With density 2.0, 1 dp gives 2 px. The int cast truncates, so density 0.75 gives 0, which
     * Paint draws as a hairline.
     */
    private int dpToPx(int dp) {
        Resources r = context.getResources();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public void initialize() {
        topConnections = new ArrayList<>();
        bottomConnections = new ArrayList<>();

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(-1);
        whitePaint.setStrokeWidth(dpToPx(1));

        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setColor(ContextCompat.getColor(context, R.color.yellow_tint));
        yellowPaint.setStrokeWidth(dpToPx(1));
    }

    public void addTopConnection(int xPos, int color) {
        topConnections.add(new Pair(xPos, color));
    }

    public void addBottomConnection(int xPos, int color) {
        bottomConnections.add(new Pair(xPos, color));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if ((topConnections != null) && (bottomConnections != null)) {
            int topCount = topConnections.size();
            int bottomCount = bottomConnections.size();

            // With one card on each side, two vertical halves meet at mid-height: the top half at
            // the top card's x and the bottom half at the bottom card's x.
            if (topCount == 1 && bottomCount == 1) {

                canvas.drawLine(topConnections.get(0).first, 0, topConnections.get(0).first, height / 2, paintFor(topConnections.get(0).second));
                canvas.drawLine(bottomConnections.get(0).first, height / 2, bottomConnections.get(0).first, height, paintFor(bottomConnections.get(0).second));

            } else if (topCount == 1) {

                // With one top card fanning out to several below, a vertical runs from the top
                // card to mid-height. Then each bottom card gets a vertical down plus a horizontal
                // bar at mid-height.
                canvas.drawLine(topConnections.get(0).first, 0, topConnections.get(0).first, height / 2, paintFor(topConnections.get(0).second));

                for (int i = 0; i < bottomConnections.size(); i++) {
                    Pair<Integer, Integer> current = bottomConnections.get(i);

                    canvas.drawLine(current.first, height / 2, current.first, height, paintFor(current.second));

                    if (i < bottomConnections.size() - 1) {
                        Pair<Integer, Integer> next = bottomConnections.get(i+1);
                        // Each card colors the half of the bar nearest it. Bottom cards at x 100
                        // and 300 give rightDistance 100, so the left card draws 100 to 202 in its
                        // color.
                        int rightDistance = (next.first - current.first) / 2;

                        canvas.drawLine(current.first, height / 2, current.first + rightDistance + 2, height / 2, paintFor(current.second));
                    }

                    if (i > 0) {
                        Pair<Integer, Integer> previous = bottomConnections.get(i - 1);
                        int leftDistance = (current.first - previous.first) / 2;

                        // For the right card of that pair, leftDistance is also 100 and the
                        // segment runs 200 to 301 in its own color; the extra 2 and 1 pixels
                        // overlap the halves so no gap shows at 200.
                        canvas.drawLine(previous.first + leftDistance, height / 2, previous.first + (leftDistance * 2) + 1, height / 2, paintFor(current.second));
                    }
                }

            } else if (bottomCount == 1) {

                // Several top cards join one below with the same half-bar scheme at mid-height,
                // mirrored, then one vertical down to the bottom card. This branch is also reached
                // with no top cards, drawing only that vertical.
                for (int i = 0; i < topConnections.size(); i++) {
                    Pair<Integer, Integer> current = topConnections.get(i);

                    canvas.drawLine(current.first, 0, current.first, height / 2, paintFor(current.second));

                    if (i < topConnections.size() - 1) {
                        Pair<Integer, Integer> next = topConnections.get(i+1);
                        int rightDistance = (next.first - current.first) / 2;

                        canvas.drawLine(current.first, height / 2, current.first + rightDistance + 2, height / 2, paintFor(current.second));
                    }

                    if (i > 0) {
                        Pair<Integer, Integer> previous = topConnections.get(i - 1);
                        int leftDistance = (current.first - previous.first) / 2;

                        canvas.drawLine(previous.first + leftDistance, height / 2, previous.first + (leftDistance * 2) + 1, height / 2, paintFor(current.second));
                    }
                }

                canvas.drawLine(bottomConnections.get(0).first, height / 2, bottomConnections.get(0).first, height, paintFor(bottomConnections.get(0).second));

            } else {
                // Every other count mix lands here, such as several cards on both sides or an
                // empty side. The top bar sits at one third of the height and the bottom bar at
                // two thirds. With height 300 they lie at 100 and 200, joined at x = width/2 by
                // two verticals meeting at 150.
                for (int i = 0; i < topConnections.size(); i++) {
                    Pair<Integer, Integer> current = topConnections.get(i);

                    canvas.drawLine(current.first, 0, current.first, height / 3, paintFor(current.second));

                    if (i < topConnections.size() - 1) {
                        Pair<Integer, Integer> next = topConnections.get(i+1);
                        int rightDistance = (next.first - current.first) / 2;

                        canvas.drawLine(current.first, height / 3, current.first + rightDistance + 2, height / 3, paintFor(current.second));
                    }

                    if (i > 0) {
                        Pair<Integer, Integer> previous = topConnections.get(i - 1);
                        int leftDistance = (current.first - previous.first) / 2;

                        canvas.drawLine(previous.first + leftDistance, height / 3, previous.first + (leftDistance * 2) + 1, height / 3, paintFor(current.second));
                    }
                }

                for (int i = 0; i < bottomConnections.size(); i++) {
                    Pair<Integer, Integer> current = bottomConnections.get(i);

                    canvas.drawLine(current.first, (height * 2) / 3, current.first, height, paintFor(current.second));

                    if (i < bottomConnections.size() - 1) {
                        Pair<Integer, Integer> next = bottomConnections.get(i+1);
                        int rightDistance = (next.first - current.first) / 2;

                        canvas.drawLine(current.first, (height * 2) / 3, current.first + rightDistance + 2, (height * 2) / 3, paintFor(current.second));
                    }

                    if (i > 0) {
                        Pair<Integer, Integer> previous = bottomConnections.get(i - 1);
                        int leftDistance = (current.first - previous.first) / 2;

                        canvas.drawLine(previous.first + leftDistance, (height * 2) / 3, previous.first + (leftDistance * 2) + 1, (height * 2) / 3, paintFor(current.second));
                    }
                }

                // The middle connector is white only when every connection on that side is white
                boolean topSelected = true;
                for (int i = 0; i < topConnections.size(); i++) {
                    if (topConnections.get(i).second != -1) {
                        topSelected = false;
                        break;
                    }
                }
                // An empty top list leaves topSelected true, so with no connections at all the
                // middle joint is still drawn, in white.
                Paint topPaint = (topSelected) ? whitePaint : yellowPaint;
                // The upper half of the joint, from height/3 to height/2, carries the top row's
                // color, and the lower half carries the bottom row's.
                canvas.drawLine(width/2, height/3, width/2, (height/3) + (height/6), topPaint);

                boolean bottomSelected = true;
                for (int i = 0; i < bottomConnections.size(); i++) {
                    if (bottomConnections.get(i).second != -1) {
                        bottomSelected = false;
                        break;
                    }
                }
                Paint bottomPaint = (bottomSelected) ? whitePaint : yellowPaint;
                canvas.drawLine(width/2, (height/3) + (height/6), width/2, (height * 2) / 3, bottomPaint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These are stored for onDraw. Before any size is known both are 0, so every line drawn
        // has zero length.
        width = w;
        height = h;
    }
}

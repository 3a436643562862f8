package com.quanevan.ymz.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Horizontal 3-D cover flow: the adapter's bitmaps stand side by side, the top (selected) one
 * faces the viewer and the others turn away. Dragging or flinging scrolls, the flow always snaps
 * to a cover, and a tap on the top cover reports it. Covers the adapter reports as not loaded are
 * drawn dimmed.
 */
public class CoverFlowView extends View {

    public interface CoverFlowListener {
        /** The adapter was replaced and the flow redrawn from its first cover. */
        void onInvalidated();

        void onTopImageClicked(CoverFlowView coverFlow, int position);

        /** A new cover came to the top; the floats are its drawn bounds (left, top, right, bottom). */
        void onTopImageChanged(CoverFlowView coverFlow, int position, float left, float top, float right, float bottom);

        void onScrollStarted();

        void onScrollEnded();
    }

    // covers drawn on each side of the top one
    private static final int VISIBLE_SIDE = 3;
    private static final float MAX_ANGLE = 45f;
    // pixel scale used for the scroller, which works in whole numbers
    private static final int SCROLL_UNIT = 1000;

    private CoverFlowAdapter adapter;
    private CoverFlowListener listener;

    // scroll offset in covers: 0 = first cover on top
    float position;
    private int selection;
    boolean scrolling;
    private boolean pendingUpdate;

    final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF coverRect = new RectF();
    private final RectF topRect = new RectF();

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new CoverFlowGestureListener(this));
        // Black at about half alpha, laid over covers that are not loaded.
        dimPaint.setColor(0x80000000);
        setClickable(true);
    }

    public void setCoverFlowListener(CoverFlowListener listener) {
        this.listener = listener;
    }

    public CoverFlowAdapter getAdapter() {
        return adapter;
    }

    /** Shows the new adapter from its first cover; listeners hear of it on the next frame. */
    public void setAdapter(CoverFlowAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        position = 0;
        selection = 0;
        pendingUpdate = true;
        post(new CoverFlowRunnable(this));
        invalidate();
    }

    void runPendingUpdate() {
        // Several setAdapter calls before the first post runs give listeners a single notice.
        if (!pendingUpdate) {
            return;
        }
        pendingUpdate = false;
        if (listener != null) {
            listener.onInvalidated();
        }
        // An empty adapter has no top cover to report.
        if (getCount() > 0) {
            notifyTopImageChanged();
        }
    }

    public int getSelection() {
        return selection;
    }

    /** Brings the cover to the top at once; listeners hear only of a change. */
    public void setSelection(int index) {
        // With no covers the call is ignored and selection stays as it was.
        if (getCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        // Rounded and bounded: asking for 12 with 10 covers selects 9.
        position = clamp(index);
        updateSelection();
        invalidate();
    }

    int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int clamp(float index) {
        // With no covers this gives 0, not -1.
        return Math.max(0, Math.min(getCount() - 1, Math.round(index)));
    }

    private float coverHeight() {
        // Example: a 1000 x 600 view gives covers of 480 high and min(500, 360) = 360 wide, spaced
        // 216 apart.
        return getHeight() * 0.8f;
    }

    private float coverWidth() {
        return Math.min(getWidth() * 0.5f, coverHeight() * 0.75f);
    }

    float coverSpacing() {
        // At least 1 px, so dividing by the spacing before layout (width 0) stays finite.
        return Math.max(1f, coverWidth() * 0.6f);
    }

    void updateSelection() {
        int top = clamp(position);
        if (top != selection) {
            selection = top;
            // Listeners hear only when the top cover really changes.
            notifyTopImageChanged();
        }
    }

    private void notifyTopImageChanged() {
        if (listener != null) {
            computeTopRect();
            listener.onTopImageChanged(this, selection, topRect.left, topRect.top, topRect.right, topRect.bottom);
        }
    }

    /**
     * Bounds of the top cover when it sits exactly at the centre, where its scale is 1 and it is
     * not turned.
     */
    private void computeTopRect() {
        float w = coverWidth();
        float h = coverHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        topRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** Moves the flow by a drag distance in pixels. */
    void scrollByPixels(float dx) {
        if (!scrolling) {
            scrolling = true;
            if (listener != null) {
                listener.onScrollStarted();
            }
        }
        float max = Math.max(0, getCount() - 1);
        // Pixels become covers: at a spacing of 216 a 108 px drag moves half a cover. The flow may
        // be pulled up to 0.4 cover past either end; settle brings it back.
        position = Math.max(-0.4f, Math.min(max + 0.4f, position + dx / coverSpacing()));
        updateSelection();
        invalidate();
    }

    /** Glides to the cover the fling velocity points at. */
    void fling(float velocityX) {
        // Finger moving right (positive velocity) goes to earlier covers. At a spacing of 216,
        // -2160 px/s aims 2.5 covers ahead before rounding and bounding.
        float target = clamp(position - velocityX / coverSpacing() * 0.25f);
        scrollToCover(target);
    }

    /** Snaps to the nearest cover once the finger is lifted. */
    void settle() {
        // After a fling the scroller is already heading for a cover; settling only when idle keeps
        // that target.
        if (scroller.isFinished()) {
            scrollToCover(clamp(position));
        }
    }

    private void scrollToCover(float target) {
        // The scroller takes ints: position 2.345 becomes 2345. The cast drops anything finer than
        // a thousandth of a cover.
        int from = (int) (position * SCROLL_UNIT);
        int to = (int) (target * SCROLL_UNIT);
        scroller.startScroll(from, 0, to - from, 0, 300);
        invalidate();
    }

    boolean isTopCoverHit(float x, float y) {
        computeTopRect();
        // Recomputed each time, since the view's size may have changed.
        return getCount() > 0 && topRect.contains(x, y);
    }

    /** A click opens the top cover. */
    @Override
    public boolean performClick() {
        // Runs any OnClickListener first; the cover listener then also counts as handling the
        // click.
        boolean handled = super.performClick();
        if (listener != null && getCount() > 0) {
            listener.onTopImageClicked(this, selection);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see ACTION_UP before settle, so a fling has started its scroller and
        // settle leaves it alone.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        // Always consumed, so the detector gets every event of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrX() / (float) SCROLL_UNIT;
            updateSelection();
            // Keeps frames coming until the scroller finishes.
            postInvalidate();
        } else if (scrolling && scroller.isFinished() && position == clamp(position)) {
            scrolling = false;
            if (listener != null) {
                listener.onScrollEnded();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int center = clamp(position);
        // far covers first, so nearer ones are drawn over them
        for (int side = VISIBLE_SIDE; side >= 1; side--) {
            // Farthest pair first and the centre cover last, so nearer covers are drawn over
            // farther ones.
            drawCover(canvas, center - side);
            drawCover(canvas, center + side);
        }
        drawCover(canvas, center);
    }

    private void drawCover(Canvas canvas, int index) {
        // Near the ends there is nothing on one side; those slots are skipped.
        if (index < 0 || index >= getCount()) {
            return;
        }
        Bitmap bitmap = adapter.getBitmap(index);
        // Drawing a recycled bitmap throws, so it is skipped along with a missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float w = coverWidth();
        float h = coverHeight();
        float d = index - position;
        float distance = Math.abs(d);
        // the first neighbour sits one spacing away, further ones closer together
        float offset = Math.min(distance, 1f) * coverSpacing() + Math.max(distance - 1f, 0f) * coverSpacing() * 0.5f;
        float cx = getWidth() / 2f + Math.signum(d) * offset;
        float cy = getHeight() / 2f;
        // Scales 1, 0.85, 0.7 and 0.55 for distances 0 to 3, and no smaller beyond.
        float scale = 1f - 0.15f * Math.min(distance, VISIBLE_SIDE);
        // Full 45 degrees from one cover away on; covers part way through a scroll turn
        // proportionally, in opposite directions on the two sides.
        float angle = -Math.max(-1f, Math.min(1f, d)) * MAX_ANGLE;

        // save and restore keep one cover's rotation from adding to the next.
        camera.save();
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // Centring the cover on the origin makes the turn and the scale happen about its middle
        // before it is moved to its slot.
        matrix.preTranslate(-w / 2, -h / 2);
        matrix.postScale(scale, scale);
        matrix.postTranslate(cx, cy);

        coverRect.set(0, 0, w, h);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, null, coverRect, paint);
        // Anything but TRUE, null included, dims the cover.
        if (!Boolean.TRUE.equals(adapter.isLoaded(index))) {
            canvas.drawRect(coverRect, dimPaint);
        }
        canvas.restore();
    }
}

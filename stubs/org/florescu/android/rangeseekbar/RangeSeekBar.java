/*
 * Stand-in for the published RangeSeekBar library (org.florescu.android.rangeseekbar, Apache 2.0),
 * which no package registry here serves. A small working two-thumb seek bar of Integer values with
 * the members the app calls: an absolute range (setRangeValues, or the absoluteMinValue /
 * absoluteMaxValue attributes in XML; 0..100 by default), two selected values set from code or
 * dragged by the user, and a change listener told when the user moves a thumb (while dragging too,
 * if asked). Values set from code do not reach the listener, as in the library.
 */
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RangeSeekBar<T extends Number> extends ImageView {

    /**
     * Told when the user has moved a thumb.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private double absoluteMinValuePrim;
    private double absoluteMaxValuePrim;
    // Selected values as fractions of the absolute range
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;

    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;
    private int pressedThumb = NO_THUMB;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;
    private float lineHeight;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @SuppressWarnings("unchecked")
    private void init(AttributeSet attrs) {
        int min = 0;
        int max = 100;
        if (attrs != null) {
            // The app declares these attributes itself, so they are found by name.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("absoluteMinValue".equals(name)) {
                    min = attrs.getAttributeIntValue(i, min);
                } else if ("absoluteMaxValue".equals(name)) {
                    max = attrs.getAttributeIntValue(i, max);
                }
            }
        }
        setRangeValues((T) Integer.valueOf(min), (T) Integer.valueOf(max));

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        linePaint.setColor(Color.GRAY);
        rangePaint.setColor(Color.rgb(255, 204, 0));
        thumbPaint.setColor(Color.WHITE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValuePrim = minValue.doubleValue();
        absoluteMaxValuePrim = maxValue.doubleValue();
        invalidate();
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * Clamped to the absolute range and never above the selected maximum.
     */
    public void setSelectedMinValue(T value) {
        if (absoluteMaxValuePrim - absoluteMinValuePrim == 0) {
            normalizedMinValue = 0d;
        } else {
            normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(valueToNormalized(value), normalizedMaxValue)));
        }
        invalidate();
    }

    /**
     * Clamped to the absolute range and never below the selected minimum.
     */
    public void setSelectedMaxValue(T value) {
        if (absoluteMaxValuePrim - absoluteMinValuePrim == 0) {
            normalizedMaxValue = 1d;
        } else {
            normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(valueToNormalized(value), normalizedMinValue)));
        }
        invalidate();
    }

    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        double v = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);
        // Rounded to two decimals as the library does; the app's bars are all Integer ones.
        double rounded = Math.round(v * 100) / 100d;
        // Every value comes back as an Integer, whatever T is, with any fraction dropped. The
        // library instead converts the value to the number type of the values passed to
        // setRangeValues.
        return (T) Integer.valueOf((int) rounded);
    }

    private double valueToNormalized(T value) {
        if (absoluteMaxValuePrim - absoluteMinValuePrim == 0) {
            return 0d;
        }
        return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    private float normalizedToScreen(double normalized) {
        float padding = thumbRadius + getPaddingLeft();
        return (float) (padding + normalized * (getWidth() - getPaddingRight() - padding - thumbRadius));
    }

    private double screenToNormalized(float screenCoord) {
        float left = thumbRadius + getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left - thumbRadius;
        if (width <= 0) {
            return 0d;
        }
        return Math.min(1d, Math.max(0d, (screenCoord - left) / width));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = (int) (thumbRadius * 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float left = thumbRadius + getPaddingLeft();
        float right = getWidth() - getPaddingRight() - thumbRadius;
        canvas.drawRect(left, centerY - lineHeight / 2, right, centerY + lineHeight / 2, linePaint);
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, rangePaint);
        // The thumbs are plain circles here, while the library draws bitmap thumb images.
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Any touch takes the nearer thumb. The library takes a thumb only when the touch
                // lands within that thumb's drawn size, and otherwise passes the event on to the
                // view's default handling.
                pressedThumb = nearestThumb(event.getX());
                setPressed(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                trackTouchEvent(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    trackTouchEvent(event);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NO_THUMB) {
                    trackTouchEvent(event);
                }
                setPressed(false);
                pressedThumb = NO_THUMB;
                invalidate();
                notifyListener();
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                pressedThumb = NO_THUMB;
                invalidate();
                break;
            // Secondary pointers going down or up land here and are ignored. The library tracks
            // them, so the drag follows the newest or the remaining finger.
            default:
                break;
        }
        return true;
    }

    private int nearestThumb(float x) {
        float minDistance = Math.abs(x - normalizedToScreen(normalizedMinValue));
        float maxDistance = Math.abs(x - normalizedToScreen(normalizedMaxValue));
        if (minDistance == maxDistance) {
            // Both thumbs at one place: the side of the touch decides.
            return x < normalizedToScreen(normalizedMinValue) ? MIN_THUMB : MAX_THUMB;
        }
        return minDistance < maxDistance ? MIN_THUMB : MAX_THUMB;
    }

    private void trackTouchEvent(MotionEvent event) {
        double normalized = screenToNormalized(event.getX());
        if (pressedThumb == MIN_THUMB) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else if (pressedThumb == MAX_THUMB) {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}

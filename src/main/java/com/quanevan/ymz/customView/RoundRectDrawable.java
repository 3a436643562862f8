/*
 * Builds its outline in setBounds and caches it as a Path, then paints that path in draw with one
 * shared Paint, fill first and stroke on top. setStrokeWidth re-runs setBounds with the stored
 * bounds, so the stroke inset follows the new width. The radius and color setters only store
 * values. New radii reach the path at the next setBounds call, and colors are read at the next
 * draw.
 */
package com.quanevan.ymz.customView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Rounded rectangle with per-corner radii, optional fill and optional stroke.
 */
public class RoundRectDrawable extends Drawable {
    private final Paint paint;
    /**
     * When true, the path is pulled in by half the stroke width. Paint centers the stroke on the
     * path, so this keeps the whole stroke inside the bounds.
     */
    private final boolean strokeInside;
    private Path path;
    private int strokeWidth = 0;
    private int strokeColor;
    private int fillColor;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    /**
     * These hold the last bounds passed to setBounds, before any stroke inset, so setStrokeWidth
     * can rebuild the path from them.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public RoundRectDrawable(int cornerRadius, boolean strokeInside, int fillColor) {
        radiusTopLeft = radiusTopRight = radiusBottomLeft = radiusBottomRight = cornerRadius;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokeInside = strokeInside;
        this.fillColor = fillColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBounds(this.left, this.top, this.right, this.bottom);
    }

    public void setCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.radiusTopLeft = topLeft;
        this.radiusTopRight = topRight;
        this.radiusBottomLeft = bottomLeft;
        this.radiusBottomRight = bottomRight;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.radiusTopLeft = this.radiusTopRight = this.radiusBottomLeft = this.radiusBottomRight = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // A fill color of 0, which is fully transparent, skips the fill pass. A stroke width of 0
        // or less skips the stroke pass.
        if (this.fillColor != 0) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (this.strokeWidth > 0) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            // Miter joins apply where stroked segments meet at a sharp angle, for example corners
            // whose radius is 0.
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeWidth(this.strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because the area outside the rounded outline is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (this.strokeInside) {
            // The halving uses integer division. A width of 5 insets each side by 2, so bounds
            // 0,0,100,60 become 2,2,98,58.
            int deltaStroke = this.strokeWidth / 2;
            left = left + deltaStroke;
            top = top + deltaStroke;
            right = right - deltaStroke;
            bottom = bottom - deltaStroke;
        }

        path = new Path();
        // The outline runs clockwise from the end of the top-left arc: top edge, top-right arc
        // from -90 through 90 degrees, right edge, bottom-right arc from 0, bottom edge,
        // bottom-left arc from 90, left edge, top-left arc from 180, then close. Each arc's oval
        // is twice its radius wide and tall and sits in its corner. For example, radius 10 at
        // right 100 and top 0 gives the top-right oval 80,0,100,20.
        path.moveTo(left + radiusTopLeft, top);
        path.lineTo(right - radiusTopRight, top);
        path.arcTo(new RectF(right - radiusTopRight * 2, top, right, top + radiusTopRight * 2), -90, 90);
        path.lineTo(right, bottom - radiusBottomRight);
        path.arcTo(new RectF(right - radiusBottomRight * 2, bottom - radiusBottomRight * 2, right, bottom), 0, 90);
        path.lineTo(left + radiusBottomLeft, bottom);
        path.arcTo(new RectF(left, bottom - radiusBottomLeft * 2, left + radiusBottomLeft * 2, bottom), 90, 90);
        path.lineTo(left, top + radiusTopLeft);
        path.arcTo(new RectF(left, top, left + radiusTopLeft * 2, top + radiusTopLeft * 2), 180, 90);
        path.close();
    }
}

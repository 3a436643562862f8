/*
 * Draws an SVG image, loaded from assets or from a URL with a local cache, scaled to the view's
 * size and recolored with a single tint, optionally over a filled circle. Loading, resizing,
 * layout and tint changes all funnel into renderSvg. That method rasterizes the SVG into a bitmap,
 * but only once both an SVG and a nonzero size exist; onDraw then just paints the stored circle
 * and bitmap. Width, height and circle geometry are shared fields set by onSizeChanged.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.ralmevan.projectz.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class SVGView extends View {

    /**
     * This is the default tint. The single-argument constructor replaces it with white, and the
     * attribute constructor with the tintColor attribute or 0.
     */
    private int tintColor = 0;

    private Context context;
    private Paint tintPaint;
    private Paint circlePaint;

    private float width = 0;
    private float height = 0;

    private float centerX = 0;
    private float centerY = 0;
    private float radius = 0;

    private boolean circledBackground = false;
    private int backgroundColor = 0;

    private RectF bounds;

    SVG svg;
    private Bitmap bitmap;

    public SVGView(Context context) {
        super(context);
        this.context = context;
        this.tintColor = ContextCompat.getColor(this.context, android.R.color.white);
    }

    public SVGView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SVGView, 0 ,0);

        try {

            this.tintColor = ta.getColor(R.styleable.SVGView_tintColor, 0);

            String assetsFilename = ta.getString(R.styleable.SVGView_assetsFilename);
            if ((assetsFilename != null) && (!assetsFilename.isEmpty())) {
                // The size is still zero here, so renderSvg does nothing yet. The circle paint is
                // created later, after the background attributes below have been read and the view
                // has a size.
                setSVGFromAssetsFilename(assetsFilename);
            }

            this.backgroundColor = ta.getColor(R.styleable.SVGView_backgroundColor, 0);
            this.circledBackground = ta.getBoolean(R.styleable.SVGView_circledBackground, false);

        } finally {
            ta.recycle();
        }
    }

    final void renderSvg() {

        if (svg != null && width != 0 && height != 0) {

            // The document size is forced to the view size so the image is scaled to fill it.
            svg.setDocumentWidth(width);
            svg.setDocumentHeight(height);

            Picture picture = svg.renderToPicture((int)width, (int)height);

            tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_IN keeps only the SVG's alpha and fills it with the tint, so every visible pixel
            // takes the tint color.
            tintPaint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));

            // Rasterize the picture so the tint paint can be applied when drawing
            PictureDrawable drawable = new PictureDrawable(picture);
            // The picture's intrinsic size equals the width and height passed to renderToPicture,
            // so the bitmap matches the view.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(drawable.getPicture());

            this.bitmap = bitmap;

            if (this.circledBackground) {
                this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.circlePaint.setColor(this.backgroundColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (svg != null) {
            if (this.circledBackground) {
                // The circle is drawn before the bitmap so the image sits on top of it.
                canvas.drawCircle(this.centerX, this.centerY, radius, this.circlePaint);
            }
            if (this.bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, tintPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        renderSvg();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        // Integer division applies here: a 101-pixel-wide view gives centerX 50 and radius 50, so
        // the circle reaches the left and right edges.
        centerX = w / 2;
        centerY = h / 2;
        radius = w / 2;
        bounds = new RectF(0,0,w,h);
        renderSvg();
        invalidate();
    }

    public void setSVGFromAssetsFilename(String filename) {

        try {
            svg = SVG.getFromAsset(context.getAssets(), filename);
            renderSvg();
            invalidate();
        } catch (Exception e) {
            Log.d("SVGView", e.getMessage());
        }
    }

    public void setSVGFromURL(String filenameOrURL) {
        Uri uri = Uri.parse(filenameOrURL);
        String name = uri.getLastPathSegment();

        // Use the cached copy if present, otherwise download it into the cache
        File cacheFile = new File(context.getCacheDir(), name);
        if (cacheFile.exists()) {
            try {
                InputStream inputStream = new BufferedInputStream(new FileInputStream(cacheFile));
                svg = SVG.getFromInputStream(inputStream);
                renderSvg();
                invalidate();
            } catch (Exception e) {
                Log.d("SVGView", e.getMessage());
            }
        } else {
            try {
                name = Uri.parse(filenameOrURL).getLastPathSegment();
                cacheFile = new File(context.getCacheDir(), name);
                // Loading goes to SVGDownloadTask, which is given this view, the cache file and
                // the URL.
                new SVGDownloadTask(this, cacheFile).execute(filenameOrURL);
            } catch (Exception e) {
                Log.d("SVGView", e.getMessage());
            }
        }
    }

    public void setTintColor(int tintColor) {
        // Changing the tint re-renders the whole SVG, because renderSvg is where the tint paint is
        // built.
        this.tintColor = tintColor;
        renderSvg();
        invalidate();
    }
}

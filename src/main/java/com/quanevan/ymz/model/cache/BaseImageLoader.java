/*
 * Decodes image files, decrypting them first when asked, into bitmaps that are post-processed,
 * optionally given rounded corners, and stored in an ImageCache under a key derived from the path.
 * getBitmap decodes on the calling thread when the cache misses. requestAsync hands the work to a
 * shared two-thread pool and merges concurrent requests for the same key through the static
 * pendingRequests map, which DecodeTask drains when it finishes. Subclasses override postProcess
 * and cacheKey to add scaling.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;
import com.quanevan.ymz.tools.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseImageLoader implements ImageFetcher {

    private boolean rounded;
    private boolean encoded;
    private ImageCache cache;
    final String tag = this.getClass().getSimpleName();

    private static  ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Shared by every loader instance and guarded by synchronizing on itself. A key is present
     * while its decode runs, and its list holds only the callbacks of later requests, since the
     * first one travels inside the DecodeTask.
     */
    static Map<String , ArrayList<ValueCallback<Bitmap>>> pendingRequests = new HashMap<>();

    public BaseImageLoader(ImageCache c, boolean r, boolean e) {
        cache = c;
        rounded = r;
        encoded = e;
    }

    Bitmap loadBitmap(final String key, final String filePath) {

        Bitmap bitmap = decodeFile(filePath, encoded);

        if (bitmap != null) {

            bitmap = postProcess(bitmap);

            if (rounded) {
                // The radius is one eighth of the shorter side: a 200x120 bitmap gets 120 >> 3 =
                // 15. A shorter side under 16 gives at most 1, so no rounding is done.
                int radius = (Math.min(bitmap.getWidth(), bitmap.getHeight()) >> 3);
                if (radius > 1) {
                    bitmap = roundCorners(bitmap, radius);
                }
            }

            // Only successful decodes are cached; a null result is returned without touching the
            // cache.
            cache.put(key, bitmap);
        }

        return bitmap;
    }

    protected Bitmap postProcess(Bitmap bitmap) {
        return bitmap;
    }

    /**
     * The source bitmap is recycled, so callers must use only the returned copy.
     */
    protected Bitmap roundCorners(Bitmap bitmap, float radius) {

        // ARGB_8888 keeps an alpha channel, so the corners cut away stay transparent.
        Bitmap targetbmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);

        Canvas canvas = new Canvas(targetbmp);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // The black rounded rectangle acts as a mask: with SRC_IN, the bitmap is drawn only where
        // that shape already has alpha.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        bitmap.recycle();

        return targetbmp;
    }

    protected Bitmap decodeFile(String gifPath, boolean encoded) {

        Bitmap bitmap = null;

        if (gifPath == null || gifPath.equals("")) {
            return bitmap;
        }

        byte[] what = null;
        if (encoded == true) {
            // When decryption yields null, the file is decoded straight from its path instead.
            what = FileEncoder.decrypt(gifPath);
        }

        int retryCount = 0;

        Options options = new Options();
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, which keeps cached bitmaps smaller.
        options.inPreferredConfig = Config.RGB_565;

        // At most two attempts are made: an OutOfMemoryError empties the whole cache before the
        // retry, and any other exception returns null at once.
        while (retryCount < 2) {
            try {
                if (what == null) {
                    bitmap = BitmapFactory.decodeFile(gifPath, options);
                } else {
                    bitmap = BitmapFactory.decodeByteArray(what, 0, what.length, options);
                }
                return bitmap;
            } catch (OutOfMemoryError e) {
                // free the cache and try once more
                cache.clear();
                retryCount += 1;

            } catch (Exception e) {
                return bitmap;
            }
        }

        return bitmap;
    }

    public String cacheKey(String filePath) {
        // The key is the path's md5 plus _1 or _0 for the rounded flag, so rounded and plain
        // copies of one file are cached apart.
        return String.format("%s_%d", AppUtils.md5(filePath), rounded ? 1 : 0);
    }

    @Override
    public boolean requestAsync(String localPath, ValueCallback<Bitmap> callback) {

        String key = cacheKey(localPath);
        Bitmap availableBitmap = cache.get(key);

        if (availableBitmap == null) {

            // request background decode.
            ArrayList<ValueCallback<Bitmap>> pending;

            synchronized (pendingRequests) {
                pending = pendingRequests.get(key);
                if (pending == null) {
                    Log.v(tag, "decode image: " + key);
                    pendingRequests.put(key, new ArrayList<ValueCallback<Bitmap>>());
                    executor.execute(new DecodeTask(this, key, localPath, callback));
                    return true;
                }
                else {
                    Log.v(tag, "waiting decode : " + key );
                    pending.add(callback);
                }
            }
        }
        else {
            callback.accept(availableBitmap);
        }
        return false;
    }

    @Override
    public Bitmap getBitmap(String localPath) {

        String key = cacheKey(localPath);
        Bitmap availableBitmap = cache.get(key);

        if (availableBitmap == null) {
            availableBitmap = loadBitmap(key, localPath);
        }

        return availableBitmap;
    }

    @Override
    public Bitmap getCached(String localPath) {
        String key = cacheKey(localPath);
        return cache.get(key);
    }
}

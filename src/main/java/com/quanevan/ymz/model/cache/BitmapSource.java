/*
 * A bitmap for one fixed image, fetched directly, asynchronously through a callback, or only from
 * cache.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;

import com.quanevan.common.cominterface.ValueCallback;

public interface BitmapSource {
    Bitmap getBitmap();
    boolean requestAsync(ValueCallback<Bitmap> callback);
    Bitmap getCached();
}

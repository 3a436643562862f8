/*
 * Loads bitmaps by local path synchronously, asynchronously or from cache only; BaseImageLoader
 * implements it.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;

import com.quanevan.common.cominterface.ValueCallback;

public interface ImageFetcher {
    boolean requestAsync(String localPath, ValueCallback<Bitmap> callback);
    Bitmap getBitmap(String localPath);
    Bitmap getCached(String localPath);
}

/*
 * In-memory ImageCache backed by LruBitmapCache, sized to one eighth of the VM heap limit and
 * registered for the app's memory callbacks, which only log.
 */
package com.quanevan.ymz.model.cache;

import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.AppLogger;

public class MemoryImageCache implements ComponentCallbacks, ComponentCallbacks2, ImageCache {

    private LruCache<String, Bitmap> cache;
    private Bitmap placeholder = null;

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void clear() {
        // Removes every entry through the LruCache, and each removal is reported as an eviction.
        cache.evictAll();
    }

    /**
     * Must run before get, put or clear, which use the cache created here. Example: a 256 MB heap
     * limit gives 268435456 / 8 = 33554432 bytes, or 32 MB of bitmaps.
     */
    public void init(Context context) {

        // Max memory the VM will try to use, in bytes.
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        cache = new LruBitmapCache(this, cacheSize);
        context.registerComponentCallbacks(this);
        placeholder = AppGlobals.globalVars.defaultImage;
    }

    @Override
    public void put(String key, Bitmap value) {
        cache.put(key, value);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        AppLogger.log("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        AppLogger.log("onTrimMemory");
    }
}

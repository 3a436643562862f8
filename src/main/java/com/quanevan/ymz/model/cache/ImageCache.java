/*
 * Key-to-bitmap store used by the image loaders; clear drops every entry.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap get(String key);
    void clear();
    void put(String key, Bitmap bitmap);
}

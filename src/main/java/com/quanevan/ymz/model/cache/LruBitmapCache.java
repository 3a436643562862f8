/*
 * An LruCache whose capacity is counted in bitmap bytes, with a hook for removed entries that does
 * nothing.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class LruBitmapCache extends LruCache {

    final MemoryImageCache owner;

    LruBitmapCache(MemoryImageCache _owner, int _newSize) {
        super(_newSize);
        owner = _owner;
    }

    protected  int sizeOfBitmap(String key, Bitmap bitmap) {
        // The cache size is measured in bytes rather than
        // number of items.
        int kb = bitmap.getByteCount();
        return kb;
    }

    protected void onEvicted(boolean evicted, String key, Bitmap newValue, Bitmap oldValue) {

    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object newValue, Object oldValue) {
        // LruCache calls this when an entry is evicted, replaced or removed. evicted is true for
        // entries dropped by trimming, which includes evictAll.
        onEvicted(evicted, (String)key, (Bitmap)newValue, (Bitmap)oldValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOfBitmap((String)key, (Bitmap) value);
    }

}

/*
 * Runs one background decode for BaseImageLoader and delivers the bitmap to the request that
 * started it. It then removes the key from the shared pending map and delivers the same bitmap to
 * every request that joined in the meantime.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;
import android.util.Log;

import com.quanevan.common.cominterface.ValueCallback;

import java.util.ArrayList;

class DecodeTask implements Runnable {

    final BaseImageLoader loader;
    final String key, path;
    final ValueCallback callback;

    DecodeTask(BaseImageLoader _owner, String _key, String _path, ValueCallback _callback) {
        loader = _owner;
        key = _key;
        path = _path;
        callback = _callback;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try {
            // An OutOfMemoryError becomes a null bitmap, so the callbacks still run and the
            // pending entry is still removed.
            bitmap = loader.loadBitmap(key, path);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        callback.accept(bitmap);
        ArrayList<ValueCallback<Bitmap>> pending;


        synchronized (BaseImageLoader.pendingRequests) {
            pending = BaseImageLoader.pendingRequests.get(key);
            BaseImageLoader.pendingRequests.remove(key);
        }

        for(ValueCallback<Bitmap> c : pending) {
            c.accept(bitmap);
        }

        if (pending.size() > 0) {
            Log.v(loader.tag, String.format("process pending key %s , count %d ", key, pending.size()));
        }
    }
}

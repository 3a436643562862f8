/*
 * Shows a cached bitmap in the request's ImageView and reports success. ImageLoadCallback posts it
 * to the global handler when a cache hit arrives off the main thread.
 */
package com.quanevan.ymz.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SetBitmapRunnable implements Runnable {
    final ImageLoadCallback loader;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageLoadCallback loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.view.setImageDrawable(new BitmapDrawable(bitmap));
        loader.callback.onResult(true);
    }
}

/*
 * Applies an asynchronous decode result on the image loader's handler. A non-null bitmap replaces
 * the placeholder, and the caller's callback learns whether decoding succeeded. On null, the
 * placeholder stays.
 */
package com.quanevan.ymz.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SetDecodedRunnable implements Runnable {
    final DecodeResultCallback parent;
    final Bitmap bitmap;

    SetDecodedRunnable(DecodeResultCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null)
            parent.loader.view.setImageDrawable(new BitmapDrawable(bitmap));
        parent.loader.callback.onResult(bitmap != null);
    }
}

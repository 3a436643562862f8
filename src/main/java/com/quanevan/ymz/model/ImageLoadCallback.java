/*
 * Follows one image request after the account store has fetched the file. A cached bitmap is shown
 * at once, on the main thread directly or else by posting to the global handler. Otherwise the
 * file goes through an asynchronous decode, whose result DecodeResultCallback and
 * SetDecodedRunnable put into the view. A failed fetch reports false to the caller and leaves the
 * placeholder showing.
 */
package com.quanevan.ymz.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;
import com.quanevan.ymz.tools.AppUtils;

class ImageLoadCallback implements ProgressListener<FileResult> {
    final ImageLoader loader;
    final ImageLoader.ImageDecoder decoder;
    final String url;
    final ImageView view;
    final ImageLoader.LoadCallback callback;

    ImageLoadCallback(ImageLoader loader, ImageLoader.ImageDecoder decoder, String url, ImageView imageView, ImageLoader.LoadCallback imageLoadCallback) {
        this.loader = loader;
        this.decoder = decoder;
        this.url = url;
        this.view = imageView;
        this.callback = imageLoadCallback;
    }

    /**
     * Download progress is ignored.
     */
    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onComplete(boolean result, final FileResult fileResult) {
        if (result) {

            if (!fileResult.newDownload) { // 已经从缓存中直接读取
                // Only a file that was already stored is checked for an in-memory bitmap. On a
                // miss, control falls through to the asynchronous decode below.
                Bitmap bitmap = decoder.decode(fileResult.path).getCached();

                if (bitmap != null) {
                    Log.v(loader.tag, "display image in cache: " + url);

                    // Views may only be touched on the main thread, so off it the update is posted
                    // to the global handler.
                    if (AppUtils.isMainThread()) {
                        view.setImageDrawable(new BitmapDrawable(bitmap));
                        callback.onResult(true);
                    } else {
                        final Bitmap finalImage = bitmap;
                        AppGlobals.globalVars.handler.post(new SetBitmapRunnable(this, finalImage));
                    }
                    // Returning here skips the asynchronous decode for a cache hit.
                    return;
                }
            } else {
                // A newly downloaded file is passed to FileEncoder.encrypt at its path before it
                // is decoded.
                FileEncoder.encrypt(fileResult.path);
            }

            // The return value only chooses which log message is written. Either way the result
            // arrives through DecodeResultCallback.
            boolean result1 = decoder.decode(fileResult.path).requestAsync(new DecodeResultCallback(this, fileResult));

            if (result1) {
                Log.v(loader.tag, String.format("decode image : %s", url));
            } else {
                Log.v(loader.tag, String.format("waiting decode : %s", url));
            }
        } else {
            // Fetch failed: the placeholder set by loadInto stays and the caller gets false.
            callback.onResult(false);
        }
    }
}

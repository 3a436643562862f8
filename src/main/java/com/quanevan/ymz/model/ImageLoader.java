/*
 * Loads remote images into ImageViews. A placeholder is shown first, then the account store
 * fetches the file and an ImageLoadCallback decodes and displays it, reporting success through a
 * LoadCallback. The public display methods differ only in placeholder, decoder and whether a
 * callback is passed. The Handler given at construction receives the results of asynchronous
 * decodes.
 */
package com.quanevan.ymz.model;

import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.model.cache.ImageSource;

public class ImageLoader {
    final public String tag = getClass().getSimpleName();

    /**
     * Turns a local file path into a BitmapSource, which offers a cached bitmap or an asynchronous
     * decode.
     */
    interface ImageDecoder {
        public BitmapSource decode(String filePath);
    }

    /**
     * displayImage uses this decoder, displayTransparent uses headDecoder, and the head,
     * group-avatar and head-with-callback methods use thumbDecoder.
     */
    private ImageDecoder imageDecoder = new DefaultDecoder();
    private ImageDecoder headDecoder = new HeadDecoder();
    private ImageDecoder thumbDecoder = new ThumbDecoder();
    /**
     * Results of asynchronous decodes are posted here, so view updates run on this handler's
     * thread.
     */
    Handler handler;

    public ImageLoader(Handler handler) {
        this.handler = handler;
    }

    public void displayImage(String url, ImageView imageView) {
        loadInto(url, imageView, R.drawable.imgloader_def_img, imageDecoder, null);
    }

    public void loadInto(String url, ImageView imageView, int placeHolder, ImageDecoder decoder, LoadCallback callback) {
        // A null callback becomes a no-op, so later code can call onResult without checking.
        LoadCallback imageLoadCallback = callback;
        if (imageLoadCallback == null)
            imageLoadCallback = new EmptyLoadCallback();

        // The placeholder is set before any check, so it stays visible if the URL is blank or the
        // load fails.
        imageView.setImageResource(placeHolder);
        // Null, empty or whitespace-only URLs report failure at once without a fetch.
        if (url == null || url.trim().isEmpty()) {
            Log.v(tag, "display empty ");
            imageLoadCallback.onResult(false);
            return;
        }

        Log.v(tag, "display image: " + url);

        // One callback per request carries the view, URL, decoder and caller callback through
        // fetch and decode.
        final ImageLoadCallback imgCallback = new ImageLoadCallback(this, decoder, url, imageView, imageLoadCallback);
        AppGlobals.accountStore.fetchAsset(url, imgCallback);

    }

    private class DefaultDecoder implements ImageDecoder {
        @Override
        public BitmapSource decode(String filePath) {
            return ImageSource.createRounded(filePath);
        }
    }

    private class HeadDecoder implements ImageDecoder {
        @Override
        public BitmapSource decode(String filePath) {
            return ImageSource.createDecoded(filePath);
        }
    }

    private class ThumbDecoder implements ImageDecoder {
        @Override
        public BitmapSource decode(String filePath) {
            return ImageSource.createRoundedScaled(filePath);
        }
    }

    public void displayHeadWithCallback(String url, ImageView imageView, LoadCallback callback) {
        // Same placeholder and decoder as displayHead, but the caller hears whether the load
        // succeeded.
        loadInto(url, imageView, R.drawable.ls_head, thumbDecoder, callback);
    }

    public void displayTransparent(String url, ImageView imageView) {
        loadInto(url, imageView, R.drawable.ls_trans, headDecoder, null);
    }

    public void displayGroupAvatar(String url, ImageView imageView) {
        loadInto(url, imageView, R.drawable.ls_group_avatar, thumbDecoder, null);
    }

    public void displayHead(String url, ImageView imageView) {
        loadInto(url, imageView, R.drawable.ls_head, thumbDecoder, null);
    }

    public interface LoadCallback {
        public void onResult(boolean success);
    }

    /**
     * No-op callback used when the caller passes none. loadInto makes a new one per call.
     */
    public class EmptyLoadCallback implements LoadCallback {
        @Override
        public void onResult(boolean success) {

        }
    }
}

/*
 * Binds one local path to an ImageFetcher so callers can ask for the bitmap without repeating the
 * path. Each static factory picks a loader configuration built on the app-wide image cache in
 * AppGlobals, and every factory enables decryption. Because the loaders share that cache, their
 * cache keys include the settings that change the resulting bitmap.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.ymz.app.AppGlobals;

public class ImageSource implements BitmapSource {

    private ImageFetcher fetcher;
    private String key;
    private final String tag = this.getClass().getSimpleName();


    public ImageSource(ImageFetcher fetcher, String key) {
        this.fetcher = fetcher;
        this.key = key;
    }

    public static BitmapSource createScaled(String localPath) {
        // The arguments run rounded, encoded, crop, then size; this one scales to coverSize
        // without cropping.
        ScaledImageLoader loader = new ScaledImageLoader(AppGlobals.globalVars.imageLoader, true, true, false, AppGlobals.globalVars.coverSize);
        return new ImageSource(loader, localPath);
    }

    public static BitmapSource createRounded(String localPath) {
        // Rounded and cropped to iconSize; createRoundedScaled does the same at squareSize.
        ScaledImageLoader loader = new ScaledImageLoader(AppGlobals.globalVars.imageLoader, true, true, true, AppGlobals.globalVars.iconSize);
        return new ImageSource(loader, localPath);
    }

    public static BitmapSource createFixedSize(String localPath) {
        // This one is not rounded, and it is cropped to fullScreenSize.
        ScaledImageLoader loader = new ScaledImageLoader(AppGlobals.globalVars.imageLoader, false, true, true, AppGlobals.globalVars.fullScreenSize);
        return new ImageSource(loader, localPath);
    }

    public static BitmapSource createRoundedScaled(String localPath) {
        ScaledImageLoader loader = new ScaledImageLoader(AppGlobals.globalVars.imageLoader, true, true, true, AppGlobals.globalVars.squareSize);
        return new ImageSource(loader, localPath);
    }

    public static BitmapSource createDecoded(String localPath) {
        // A plain BaseImageLoader: the image is decrypted and decoded at full size, with no
        // scaling or rounding.
        BaseImageLoader loader = new BaseImageLoader(AppGlobals.globalVars.imageLoader, false, true);
        return new ImageSource(loader, localPath);
    }

    @Override
    public Bitmap getBitmap() {
        return fetcher.getBitmap(key);
    }

    @Override
    public boolean requestAsync(ValueCallback<Bitmap> callback) {
        // Returns the fetcher's flag, which for BaseImageLoader is true only when a new decode was
        // started.
        return fetcher.requestAsync(key, callback);
    }

    @Override
    public Bitmap getCached() {
        return fetcher.getCached(key);
    }
}

/*
 * Image loader that resizes each decoded bitmap toward a target size through ImageUtils.fitSize,
 * optionally cropping, and folds those settings into the cache key.
 */
package com.quanevan.ymz.model.cache;

import android.graphics.Bitmap;

import com.quanevan.ymz.model.IntPair;
import com.quanevan.ymz.tools.ImageUtils;

public class ScaledImageLoader extends BaseImageLoader {

    private boolean cropToFit;
    private IntPair targetSize;

    public ScaledImageLoader(ImageCache c, boolean r, boolean e, boolean crop, IntPair _size) {
        super(c, r, e);
        cropToFit = crop;
        targetSize = _size;
    }

    @Override
    protected Bitmap postProcess(Bitmap bitmap) {

        IntPair originalSize = new IntPair(bitmap.getWidth(), bitmap.getHeight());
        IntPair scaledSize = ImageUtils.fitSize(originalSize, targetSize, cropToFit);
        if (!originalSize.equals(scaledSize)) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize.first, scaledSize.second, false);
            // The original is recycled only when a distinct scaled copy was made, so a bitmap
            // returned unchanged stays usable.
            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaledBitmap;
        }
        return bitmap;
    }

    @Override
    public String cacheKey(String filePath) {
        // Example: for a cropped 120 by 120 target, the base key gets _1_120_120 appended.
        return String.format("%s_%d_%d_%d", super.cacheKey(filePath), cropToFit ? 1 : 0, targetSize.first, targetSize.second);
    }
}

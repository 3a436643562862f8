/*
 * Abstract source of bitmaps by index: subclasses supply the item count, the bitmap for an index,
 * and whether that index has finished loading.
 */
package com.quanevan.ymz.customView;

import android.database.DataSetObservable;
import android.graphics.Bitmap;

public abstract class CoverFlowAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract Bitmap getBitmap(int i);

    public abstract int getCount();

    public abstract Boolean isLoaded(int i);
}

/*
 * Runnable for the I/O executor that decodes an image, scales it to a fixed size, writes it back
 * over the same path as JPEG and reports the outcome through the callback on that thread.
 */
package com.quanevan.ymz.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.model.IntPair;

import java.io.File;

final class ScaleImageTask implements Runnable {
    final String imgPath;
    final IntPair dstSize;
    final BooleanCallback callback;

    ScaleImageTask( String imgPath, IntPair dstSize, BooleanCallback callback ) {
        this.imgPath = imgPath;
        this.dstSize = dstSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap original = BitmapFactory.decodeFile( imgPath );
            // Filtering is off, so scaling uses nearest-neighbour sampling.
            Bitmap bitmap   = Bitmap.createScaledBitmap( original, dstSize.first, dstSize.second, false );
            // createScaledBitmap can return the same object when the size already matches, so the
            // original is recycled only when a new bitmap was made.
            if( original != bitmap ) {
                original.recycle();
            }
            AppUtils.saveBitmapAs( new File( imgPath ), bitmap, Bitmap.CompressFormat.JPEG );
            callback.accept( true );
        }
        catch( Exception ex ) {
            ex.printStackTrace();
            callback.accept( false );
        }
    }
}

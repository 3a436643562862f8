/*
 * Computes target image sizes that keep the aspect ratio and shrinks image files on disk.
 * resizeImageFile reads only the bounds, uses fitSize without enlarging, and hands any real
 * scaling to ScaleImageTask on the shared I/O executor, whose thread runs the callback.
 */
package com.quanevan.ymz.tools;

import android.graphics.BitmapFactory;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.IntPair;

public class ImageUtils {

    /**
     * Fits dstSize to the source aspect ratio by shrinking one side. E.g. source 400x300 into
     * 200x200: the target ratio 1.0 is below 1.333, so height becomes 200/1.333 = 150, giving
     * 200x150. Without allowZoom, a target larger in both dimensions returns the source size.
     */
    static public IntPair fitSize( IntPair srcSize, IntPair dstSize, boolean allowZoom ) {

        int srcWidth  = srcSize.first;
        int srcHeight = srcSize.second;
        float dstWidth  = dstSize.first;
        float dstHeight = dstSize.second;

        if( !allowZoom &&  (dstWidth > srcWidth) && (dstHeight > srcHeight) ) {
            return new IntPair( srcWidth, srcHeight );
        }

        float dstAspect = dstWidth / dstHeight;
        float srcAspect = (float)srcWidth / (float)srcHeight;

        // Ratios within 0.01 count as equal and keep dstSize as given, so tiny rounding
        // differences do not shift a side by a pixel.
        if( Math.abs( srcAspect-dstAspect ) > 0.01 ) {
            if( dstAspect > srcAspect ) {
                dstWidth = dstHeight * srcAspect;
            }
            else {
                dstHeight = dstWidth / srcAspect;
            }
        }

        return new IntPair( (int)dstWidth, (int)dstHeight );
    }


    /**
     * The callback runs at once on the calling thread when the file has no readable bounds (false)
     * or needs no scaling (true); otherwise ScaleImageTask calls it later.
     */
    static public void resizeImageFile( final String imgPath, final IntPair size, final BooleanCallback callback ) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels; a zero
        // dimension means the file could not be decoded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( imgPath, opts );
        if( (opts.outHeight == 0) || (opts.outWidth == 0) ) {
            callback.accept( false );
            return;
        }

        IntPair original = new IntPair( opts.outWidth, opts.outHeight );
        IntPair dstSize = fitSize( original, size, false );
        if( original.equals( dstSize ) ) {
            callback.accept( true );
            return;
        }

        AppGlobals.globalVars.ioExecutor.execute( new ScaleImageTask( imgPath, dstSize, callback ) );
    }
}

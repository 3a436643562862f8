package com.quanevan.ymz.tools;

import android.content.Context;

/**
 * Screen size and unit conversions.
 */
public class ScreenUtils {

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10.3 dp at density 2.0 is 20.6 + 0.5 =
        // 21.1, so 21 px.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

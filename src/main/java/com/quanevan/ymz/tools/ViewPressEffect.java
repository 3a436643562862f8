package com.quanevan.ymz.tools;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Darkens a view while it is pressed: a grey colour filter over its image and its background.
 */
public class ViewPressEffect {

    /**
     * Translucent black in ARGB, so the view stays visible under it.
     */
    private static final int PRESSED_COLOR = 0x55000000;

    public static void press(View view) {
        // Only an ImageView has its own image filter; other views are darkened through the
        // background alone.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate, so views sharing the same background resource stay as they are
            background.mutate().setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        }
        // Redraws now so the filter shows immediately.
        view.invalidate();
    }

    public static void release(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).clearColorFilter();
        }
        // A view without a background only has its image filter cleared.
        Drawable background = view.getBackground();
        if (background != null) {
            background.clearColorFilter();
        }
        view.invalidate();
    }

    /** Takes the press effect off, e.g. when a playback that kept it on has ended. */
    public static void resetEffect(View view) {
        release(view);
    }
}

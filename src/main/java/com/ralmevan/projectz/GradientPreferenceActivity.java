/*
 * Paints the root view of a preference screen with a vertical gradient by wrapping a rectangle
 * PaintDrawable around a shader factory and setting it as the root's background.
 */
package com.ralmevan.projectz;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.preference.PreferenceActivity;
import android.view.ViewGroup;

public class GradientPreferenceActivity extends PreferenceActivity {

    /**
     * Must run after the content view exists, since the root is the first child of the
     * android.R.id.content frame.
     */
    protected void applyGradientBackground() {

        ViewGroup parent = findViewById(android.R.id.content);
        ViewGroup viewRoot = (ViewGroup) parent.getChildAt(0);

        GradientPreferenceShaderFactory factory = new GradientPreferenceShaderFactory(this, viewRoot);
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(factory);
        // The drawable asks the factory for a new shader whenever its bounds change, so the
        // gradient follows the root's size.
        viewRoot.setBackgroundDrawable(paint);
    }
}

/*
 * Builds the vertical gradient shader used for preference screen backgrounds, sized to the root
 * view passed in rather than to the drawable's reported size.
 */
package com.ralmevan.projectz;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.view.ViewGroup;

class GradientPreferenceShaderFactory extends ShapeDrawable.ShaderFactory {

    final GradientPreferenceActivity activity;
    final ViewGroup rootView;

    GradientPreferenceShaderFactory(GradientPreferenceActivity a, ViewGroup v) {
        activity = a;
        rootView = v;
    }

    /**
     * The width and height arguments are ignored. The gradient runs from y=0 to the root view's
     * height. It is the first colour up to 10% of that height, blends to the second by 70% and to
     * the third by 90%, and REPEAT tiles it past the end.
     */
    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, 0, 0, rootView.getHeight(),
                new int[]{Color.rgb(18, 25, 62), Color.rgb(48, 74, 130), Color.rgb(42, 64, 130)},
                new float[]{0.1f, 0.7f, 0.9f}, Shader.TileMode.REPEAT);
    }
}

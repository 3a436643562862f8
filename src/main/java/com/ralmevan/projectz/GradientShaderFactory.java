/*
 * Builds the vertical gradient shader for background drawables of BaseGradientActivity screens,
 * spanning the height of the given root view.
 */
package com.ralmevan.projectz;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.view.ViewGroup;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    final BaseGradientActivity activity;
    final ViewGroup rootView;

    GradientShaderFactory(BaseGradientActivity a, ViewGroup v) {
        activity = a;
        rootView = v;
    }

    /**
     * The gradient uses the root's current height, not the height argument. With a 1000-pixel root
     * the stops fall at 100, 700 and 900 pixels, and REPEAT tiles the pattern past 1000.
     */
    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0, 0, 0, rootView.getHeight(),
                new int[]{Color.rgb(18, 25, 62), Color.rgb(48, 74, 130), Color.rgb(42, 64, 130)},
                new float[]{0.1f, 0.7f, 0.9f}, Shader.TileMode.REPEAT);
    }
}

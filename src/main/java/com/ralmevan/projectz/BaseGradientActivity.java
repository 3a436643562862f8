package com.ralmevan.projectz;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

public class BaseGradientActivity extends FragmentActivity {

    /**
     * Call only after setContentView: the root is child 0 of the android.R.id.content frame, and
     * it must be a ViewGroup or the cast fails.
     */
    protected void applyGradientBackground() {

        ViewGroup parent = findViewById(android.R.id.content);
        ViewGroup viewRoot = (ViewGroup) parent.getChildAt(0);

        GradientShaderFactory factory = new GradientShaderFactory(this, viewRoot);
        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(factory);
        viewRoot.setBackgroundResource(R.drawable.ls_view_full_bg);
    }
}

/*
 * Moves the view to its target Y when the slide ends, because a TranslateAnimation only changes
 * how the view is drawn, not its position; without this the view would jump back when the
 * animation finishes.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.View;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final SlideHideController controller;
    final float targetY;
    final View view;

    SlideAnimationListener(SlideHideController controller, View view, float targetY) {
        this.controller = controller;
        this.view = view;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setY(this.targetY);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

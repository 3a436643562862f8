/*
 * Waits for the splash animation to end, then runs the app startup check with
 * SplashNavigationCallback, which picks the next screen. The start and repeat events are ignored.
 */
package com.quanevan.ymz.activity;

import android.view.animation.Animation;

import com.quanevan.ymz.tools.AppUtils;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppUtils.checkStartup(this.activity, true, new SplashNavigationCallback(this));
    }
}

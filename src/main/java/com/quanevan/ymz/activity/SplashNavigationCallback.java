/*
 * Chooses where to go after the splash startup check. A true result opens the main screen when a
 * global current user exists, or the login screen otherwise, and both open without a transition
 * animation. The splash activity finishes on every result, so a false result closes it without
 * opening anything.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.app.AppGlobals;

class SplashNavigationCallback implements BooleanCallback {

    final SplashAnimationListener animationListener;

    SplashNavigationCallback(SplashAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void accept(boolean result) {
        if (result) {
            if (AppGlobals.currentUser != null) {
                Intent intent = new Intent(this.animationListener.activity, MainActivity.class);
                this.animationListener.activity.startActivity(intent);
                this.animationListener.activity.overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(this.animationListener.activity, UserLoginActivity.class);
                this.animationListener.activity.startActivity(intent);
                this.animationListener.activity.overridePendingTransition(0, 0);
            }
        }

        this.animationListener.activity.finish();
    }
}

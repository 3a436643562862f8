/*
 * When the hiding animation ends, shows the login form and takes the registration form out of the
 * layout.
 */
package com.quanevan.ymz.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 登录界面:隐藏回调
 * activity:UserLoginRegistActivity
 */
class LoginFormHideAnimListener extends AnimatorListenerAdapter {

    final UserLoginRegistActivity activity;

    LoginFormHideAnimListener(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationCancel(animation);
        activity.loginLayout.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden registration form takes up no space.
        activity.registLayout.setVisibility(View.GONE);

    }
}

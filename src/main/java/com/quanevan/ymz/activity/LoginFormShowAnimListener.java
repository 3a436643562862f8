/*
 * When the showing animation ends, switches the login-register screen to its registration form and
 * takes the login form out of the layout, the reverse of LoginFormHideAnimListener.
 */
package com.quanevan.ymz.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 登录界面:显示回调
 * activity:UserLoginRegistActivity
 */
class LoginFormShowAnimListener extends AnimatorListenerAdapter {

    final UserLoginRegistActivity activity;

    LoginFormShowAnimListener(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        super.onAnimationCancel(animation);
        // GONE frees the login form's space for the registration form.
        activity.loginLayout.setVisibility(View.GONE);
        activity.registLayout.setVisibility(View.VISIBLE);
    }
}

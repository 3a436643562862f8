/*
 * Timer task that, when it fires, clears the login-register screen's tap counter and drops its
 * timer reference.
 */
package com.quanevan.ymz.activity;

import java.util.TimerTask;

/**
 * 注册界面:TimerTask
 * activity:UserLoginRegistActivity
 */
class ResetCodeTimerTask extends TimerTask {

    final UserLoginRegistActivity activity;

    ResetCodeTimerTask(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tapCount = 0;
        activity.timer = null;
    }
}

/*
 * Timer task that clears the login screen's tap counter and drops its hiddenTimer reference when
 * it fires, on the Timer's own thread.
 */
package com.quanevan.ymz.activity;

import java.util.TimerTask;

class UserLoginResetTask extends TimerTask {

    final UserLoginActivity activity;

    UserLoginResetTask(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tapCount = 0;
        this.activity.hiddenTimer = null;
    }
}

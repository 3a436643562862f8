/*
 * Starts the login when the login button is tapped, by calling the activity's login method.
 */
package com.ralmevan.projectz;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.login();
    }
}

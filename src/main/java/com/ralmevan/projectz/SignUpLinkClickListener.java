/*
 * Starts AccountCreationActivity on top of the login activity whenever the view it is attached to
 * is clicked.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;

class SignUpLinkClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SignUpLinkClickListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AccountCreationActivity.class));
    }
}

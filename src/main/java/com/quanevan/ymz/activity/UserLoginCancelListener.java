/*
 * Dialog button handler on the login screen with an empty body, so pressing it changes no login
 * state.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

class UserLoginCancelListener implements DialogInterface.OnClickListener {

    final UserLoginActivity activity;

    UserLoginCancelListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

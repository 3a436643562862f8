/*
 * Dialog button handler on the login screen that switches the app to a fixed server address
 * through switchServer.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

class UserLoginServerListener implements DialogInterface.OnClickListener {

    final UserLoginActivity activity;

    UserLoginServerListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.switchServer("http://test-server.example:4530/");
    }
}

package com.ralmevan.projectz;

import android.content.DialogInterface;

/**
 * Button handler for a dialog that only dismisses the dialog; it changes no state of the login
 * activity.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;


    CancelClickListener(LoginActivity a) {
        activity = a;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

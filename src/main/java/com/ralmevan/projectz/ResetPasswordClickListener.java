/*
 * Handles the confirm button of the reset-password dialog. It checks the typed email and either
 * sends a reset request or shows an alert, then closes the dialog.
 */
package com.ralmevan.projectz;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralmevan.projectz.Network.ApiRequests;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Utils.StringUtils;

class ResetPasswordClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;
    final EditText emailField;

    ResetPasswordClickListener(LoginActivity a, EditText e) {
        activity = a;
        emailField = e;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read when the button is tapped, so the value used is whatever is typed at
        // that moment.
        String email = emailField.getText().toString();

        if (StringUtils.isValidEmail(email)) {

            HttpRequest request = ApiRequests.requestPasswordResetRequest(email);

            // The response is handled later by ResetPasswordResponseListener, which reaches the
            // activity through this listener's activity field.
            request.execute(new ResetPasswordResponseListener(this));

        } else {
            OverlayUtils.showAlertDialog(activity, activity.getString(R.string.email_title), activity.getString(R.string.email_title), null);
        }

        // The dialog is cancelled in both branches, so an invalid email also closes it.
        dialog.cancel();
    }
}

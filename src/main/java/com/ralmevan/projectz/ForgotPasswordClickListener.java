/*
 * On a tap, builds a dialog with a fresh email field, filled in from the login screen's email
 * field. Send passes that field to ResetPasswordClickListener, and cancel goes to
 * CancelClickListener.
 */
package com.ralmevan.projectz;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the email address to send the password reset to.
 */
class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // A new field is made on each tap, because a view can belong to only one dialog.
        EditText emailField = new EditText(activity);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setHint(activity.getString(R.string.email_hint));
        // The address already typed on the login screen is copied in, so the user does not type it
        // twice.
        emailField.setText(activity.emailField.getText());

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.password_reset_title))
                .setMessage(activity.getString(R.string.password_reset_message))
                .setView(emailField)
                .setPositiveButton(activity.getString(R.string.password_reset_send), new ResetPasswordClickListener(activity, emailField))
                .setNegativeButton(activity.getString(R.string.cancel), new CancelClickListener(activity))
                .show();
    }
}

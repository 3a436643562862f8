/*
 * Handles a click on the get-code button. It reads the trimmed username from its activity and maps
 * the activity's alterType to an SMS code type. It then starts a 60-second countdown on the
 * button, passing both values to a VerificationCodeClickListener.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.user.UserService;

class AlterUserSendCodeListener implements View.OnClickListener {
    final AlterUserActivity activity;

    AlterUserSendCodeListener(AlterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameEditText.getText().toString().trim();
        UserService.eSMSType type;
        // A value of 1 selects password and 2 selects bind; any other value, including 0, falls
        // back to register.
        switch (activity.alterType) {
            case 1:
                type = UserService.eSMSType.password;
                break;
            case 2:
                type = UserService.eSMSType.bind;
                break;
            default:
                type = UserService.eSMSType.register;
                break;
        }
        activity.getCodeButton.startCountdown(60, new VerificationCodeClickListener(this, username, type));
    }
}

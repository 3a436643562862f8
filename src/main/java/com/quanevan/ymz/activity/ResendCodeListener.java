/*
 * Verification-button callback that sends a new code to the account captured at construction each
 * time the button's countdown starts.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.customView.GetVerificationButton;

/**
 * 注册界面：重新发送验证码
 * activity:UserLoginRegistActivity
 */
class ResendCodeListener implements GetVerificationButton.VerificationCallback {

    final UserLoginRegistActivity activity;
    final String account;

    ResendCodeListener(UserLoginRegistActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onCountdownStart() {
        activity.sendVerificationCode(account);
    }
}

/*
 * Verification-button callback that asks RetrievePasswordActivity to send an SMS code to the
 * captured phone number as soon as the button's countdown begins.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.customView.GetVerificationButton;

class RequestCodeCallback implements GetVerificationButton.VerificationCallback {
    final String phone;

    final RetrievePasswordActivity activity;

    RequestCodeCallback(RetrievePasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onCountdownStart() {
        activity.requestSmsCode(phone);
    }
}

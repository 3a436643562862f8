package com.quanevan.ymz.activity;

import com.quanevan.ymz.customView.GetVerificationButton;

/**
 * Sends the verification SMS when the get-code countdown starts.
 */
class VerificationCodeCallback implements GetVerificationButton.VerificationCallback {
    final GetCodeClickListener parent;
    /**
     * The number is captured at click time, so later edits to the field do not change where the
     * code is sent.
     */
    final String mobile;

    VerificationCodeCallback(GetCodeClickListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onCountdownStart() {
        // The SMS is sent only here, so it goes out only when a countdown actually starts.
        parent.activity.sendSms(mobile);
    }
}

/*
 * When the code request reports failure, resets the code button reached through the listener's
 * owner activity so the user can ask again; on success the countdown keeps running.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

class RetryOnFailureCallback implements BooleanCallback {
    final VerificationCodeClickListener activity;

    RetryOnFailureCallback(VerificationCodeClickListener parent) {
        this.activity = parent;
    }

    @Override
    public void accept(boolean success) {
        if (!success)
            activity.owner.activity.getCodeButton.reset();
    }
};

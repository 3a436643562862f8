/*
 * Checks the typed mobile number and starts the get-code button's countdown.
 */
package com.quanevan.ymz.activity;

import android.view.View;
import android.widget.Toast;

import com.quanevan.ymz.tools.AppUtils;

class GetCodeClickListener implements View.OnClickListener {
    final BindMobileActivity activity;

    GetCodeClickListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobile = activity.mobileEdit.getText().toString().trim();
        // An invalid number produces a toast and returns early, so no countdown starts and no SMS
        // is sent.
        if (!AppUtils.isPhoneNumber(mobile)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The SMS itself is sent from VerificationCodeCallback when the countdown starts.
        activity.getCodeButton.startCountdown(60, new VerificationCodeCallback(this, mobile));
    }
}

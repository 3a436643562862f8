/*
 * Handles the response to the SMS-code request for RetrievePasswordActivity. Success shows a
 * "sent" toast. A server rejection or an exception shows the error and resets the verification
 * button so a new code can be requested.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class SendCodeCallback implements ResponseListener<ServiceResponse> {
    final RetrievePasswordActivity activity;

    SendCodeCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse resp, Exception e) {
        if (e == null && resp.isSucess()) {
            Toast.makeText(activity, "已发送", Toast.LENGTH_LONG).show();
        } else if (e == null && !resp.isSucess()) {
            Toast.makeText(activity, resp.message, Toast.LENGTH_LONG).show();
            activity.verificationButton.reset();
        } else {
            // When an exception occurred the response may be null, so the exception's message is
            // shown instead.
            Toast.makeText(activity, resp != null ? resp.message : e.getMessage(), Toast.LENGTH_LONG).show();
            activity.verificationButton.reset();
        }
    }
}

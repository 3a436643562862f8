/*
 * Handles the reset-password response. On success it logs in straight away with the activity's
 * phoneNumber and this callback's phone field, then shows a success toast. A server rejection
 * shows the server's message, and an exception shows a generic failure toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class ResetPasswordCallback implements ResponseListener<ServiceResponse> {

    final String phone;
    final RetrievePasswordActivity activity;

    ResetPasswordCallback(RetrievePasswordActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ServiceResponse resp, Exception e){
        if(e == null && resp.isSucess()){
            //direct login
            activity.login(activity.phoneNumber, phone);

            Toast.makeText(activity, "重置密码成功", Toast.LENGTH_LONG).show();
        }else if(e == null && !resp.isSucess()){
            // Server-side rejection: the response exists, so its message is shown.
            Toast.makeText(activity, resp.message, Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(activity, "密码找回失败", Toast.LENGTH_LONG).show();
        }
    }
}

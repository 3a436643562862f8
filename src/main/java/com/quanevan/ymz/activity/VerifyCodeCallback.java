/*
 * Reports the result of requesting a verification code on the login-register screen with a long
 * toast: a sent message on success, a failure message on any error or unsuccessful reply.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * 注册界面:点击获取验证码
 * activity:UserLoginRegistActivity
 */
class VerifyCodeCallback implements ResponseListener<ServiceResponse> {

    final UserLoginRegistActivity activity;

    VerifyCodeCallback(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse serviceResponse, Exception e) {
        // No retry happens here; the toast is the only feedback.
        if (e == null && serviceResponse.isSucess()) {
            Toast.makeText(activity, "已发送", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "验证码获取失败", Toast.LENGTH_LONG).show();
        }
    }
}

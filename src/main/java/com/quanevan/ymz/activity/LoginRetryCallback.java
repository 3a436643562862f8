/*
 * Handles a login retry. Success records the login and opens the main screen, a failed reply shows
 * the server's message, and a missing reply shows a generic retry toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/**
 * 注册界面:点击登录键
 * activity:UserLoginRegistActivity
 */
class LoginRetryCallback implements ResponseListener<AuthResponse> {

    final UserLoginRegistActivity activity;

    LoginRetryCallback(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse authResponse, Exception e) {
        if (e == null && authResponse.isSucess()) {
            AppGlobals.onLoginSuccess(authResponse);
            activity.goToMain();
        } else if (authResponse != null) {
            Toast.makeText(activity.context, authResponse.message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}

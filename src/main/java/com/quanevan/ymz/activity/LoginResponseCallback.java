/*
 * Handles a manual login from the login-register screen. Success records the login globally, opens
 * the main screen and toasts. A rejected login toasts either a fixed invalid-credentials text or
 * the server's message, and a request error toasts a retry hint.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/**
 * 注册界面:登录回调
 * activity:UserLoginRegistActivity
 */
class LoginResponseCallback implements ResponseListener<AuthResponse> {

    final UserLoginRegistActivity activity;

    LoginResponseCallback(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse authResponse, Exception e) {
        if (e == null) {
            if (authResponse.isSucess()) {
                AppGlobals.onLoginSuccess(authResponse);
                activity.goToMain();
                Toast.makeText(activity.context, "登录成功",
                        Toast.LENGTH_LONG).show();
            } else if (authResponse.code == -1000) {
                // -1000: 用户名或密码无效
                Toast.makeText(activity.context, "无效的用户名或密码", Toast.LENGTH_LONG).show();
            } else {
                // Any other failure code shows whatever message the server sent.
                Toast.makeText(activity.context, authResponse.message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.context, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Runs after every branch, so the progress dialog closes whether the login succeeded, was
        // rejected or failed.
        activity.progressDialog.dismiss();
    }
}

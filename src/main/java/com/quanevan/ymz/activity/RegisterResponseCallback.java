/*
 * Handles the registration reply. Code 0 logs the new user in and opens the main screen, and the
 * existing-name code shows its own message. Any other code, or a request error, shows a generic
 * failure toast, and the progress dialog closes in every case.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/**
 * 注册界面:注册回调
 * activity:UserLoginRegistActivity
 */
class RegisterResponseCallback implements ResponseListener<AuthResponse> {

    final UserLoginRegistActivity activity;

    RegisterResponseCallback(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse authResponse, Exception e) {
        if (e == null) {
            // -2001: 用户名已存在
            if (authResponse.code == -2001) {
                Toast.makeText(activity.context,
                        "该用户名已存在,请使用其他用户名", Toast.LENGTH_LONG).show();
            } else if (authResponse.code == 0) {
                AppGlobals.onLoginSuccess(authResponse);
                activity.goToMain();
                Toast.makeText(activity.context, "注册成功",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.context, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.context, "注册失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
        // Placed after all branches, so every reply, good or bad, closes the dialog.
        activity.progressDialog.dismiss();
    }
}

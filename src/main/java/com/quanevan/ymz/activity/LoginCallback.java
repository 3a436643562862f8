/*
 * Handles the login that follows a password reset in RetrievePasswordActivity. On success it
 * stores the session through AppGlobals and opens the chat main screen. On failure it shows a
 * toast: a fixed invalid-username-or-password text for code -1000, the server's message for other
 * codes, or a generic retry text when an exception occurred.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

class LoginCallback implements ResponseListener<AuthResponse> {
    final RetrievePasswordActivity activity;

    LoginCallback(RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse resp, Exception e){
        if(e == null){
            if(resp.isSucess()){
                AppGlobals.onLoginSuccess(resp);

                activity.goToChatMain();
                Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
            }else {
                if (resp.code == -1000)
                    Toast.makeText(activity, "无效的用户名或密码", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(activity, resp.message, Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(activity, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
        }

        // Runs on every outcome; the null check allows a login that was started without a dialog.
        if(activity.progressDialog != null)
            activity.progressDialog.dismiss();
    }
}

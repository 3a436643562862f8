/*
 * Finishes a guest login on UserLoginActivity. The progress dialog closes first. An exception
 * gives a generic failure toast, success records the login globally and moves to the main screen,
 * and a server refusal shows the server's own message.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/*
登录后的回调
 */
class GuestLoginResultCallback implements ResponseListener<AuthResponse> {

    final UserLoginActivity activity;

    GuestLoginResultCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse response, Exception e) {
        this.activity.progressDialog.dismiss();
        // This check comes before response is used, so response is only read when no exception
        // came back.
        if (e != null) {
            Toast.makeText(this.activity.context, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
        } else if (response.isSucess()) {
            // The login is recorded before the screen changes.
            AppGlobals.onLoginSuccess(response);
            this.activity.goToMain();
            Toast.makeText(this.activity.context, "登录成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity.context, response.message, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Success records the login through AppGlobals and goes to the main screen. An exception and a
 * refused reply both end in one generic failure toast, so the server's message is not shown. No
 * dialog is dismissed here.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/*
不显示进度和成功提示的登录回调
 */
class UserLoginSilentCallback implements ResponseListener<AuthResponse> {

    final UserLoginActivity activity;

    UserLoginSilentCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            AppGlobals.onLoginSuccess(response);
            this.activity.goToMain();
        } else {
            Toast.makeText(this.activity.context, "登录失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}

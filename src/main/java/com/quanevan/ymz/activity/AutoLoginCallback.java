/*
 * Handles the automatic login after registration. A reply with no error and a success flag records
 * the login globally and opens the main screen; anything else shows a long retry toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/**
 * 注册界面:自动登录
 * activity:UserLoginRegistActivity
 */
class AutoLoginCallback implements ResponseListener<AuthResponse> {

    final UserLoginRegistActivity activity;

    AutoLoginCallback(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse authResponse, Exception e) {
        // The exception is tested first, so the response flag is only read when the request itself
        // did not fail.
        if (e == null && authResponse.isSucess()) {
            AppGlobals.onLoginSuccess(authResponse);
            activity.goToMain();
        } else {
            Toast.makeText(activity.context, "请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}

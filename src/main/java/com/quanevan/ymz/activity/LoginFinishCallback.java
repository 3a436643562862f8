/*
 * Closes the login screen once a login reports success; a false result leaves it open.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

/**
 * 登录界面：成功后关闭界面
 * activity:UserLoginActivity
 */
class LoginFinishCallback implements BooleanCallback {
    final UserLoginActivity activity;

    LoginFinishCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            activity.finish();
        }
    }
}

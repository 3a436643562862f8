/*
 * Dialog button on the login-register screen that switches it to the main service server by
 * passing a fixed base URL to switchServer.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * 注册界面：注册切换服务器
 * activity:UserLoginRegistActivity
 */
class RegistSiteDialogListener implements DialogInterface.OnClickListener {

    final UserLoginRegistActivity activity;

    RegistSiteDialogListener(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 切换为服务器版本
        activity.switchServer("http://s.app-service.example/");
    }
}

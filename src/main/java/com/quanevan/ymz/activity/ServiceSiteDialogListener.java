/*
 * Dialog button on the login screen that switches to the main service server by passing a fixed
 * base URL to switchServer.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

class ServiceSiteDialogListener implements DialogInterface.OnClickListener {

    final UserLoginActivity activity;

    ServiceSiteDialogListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 切换为服务器版本
        activity.switchServer("http://s.app-service.example/");
    }
}

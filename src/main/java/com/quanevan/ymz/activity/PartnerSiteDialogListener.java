/*
 * Dialog button that points the login-register screen at the partner server by passing a fixed
 * base URL to switchServer.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * 注册界面:切换到另一服务器
 * activity:UserLoginRegistActivity
 */
class PartnerSiteDialogListener implements DialogInterface.OnClickListener {

    final UserLoginRegistActivity activity;

    PartnerSiteDialogListener(UserLoginRegistActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 切换服务器版本
        activity.switchServer("http://partner-site.example:4530/");
    }
}

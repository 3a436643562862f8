/*
 * Share button on the user info screen; a click passes the activity's activity field to
 * ShareHelper.shareApp.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.tools.ShareHelper;

class UserInfoQrClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    /**
     * "分享应用"按钮
     *
     * @param activity 上下文
     */
    UserInfoQrClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareHelper.shareApp(this.activity.activity);
    }
}

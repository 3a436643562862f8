/*
 * Logout button that opens a confirm dialog. Its primary button starts logout through
 * UserInfoLogoutConfirmListener, and its secondary button gets a null listener.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;

class UserInfoLogoutClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    /**
     * 退出登录
     *
     * @param activity 上下文
     */
    UserInfoLogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(this.activity);
        dialog.setMessageText("是否退出当前用户？");
        // Passing this listener as parent gives the confirm step access to the activity.
        dialog.addPrimaryButton("确定", R.drawable.background_cyan, new UserInfoLogoutConfirmListener(this));
        dialog.addSecondaryButton("取消", R.drawable.background_red, null);
        dialog.show();
    }
}

/*
 * Click handler on the user info screen that starts image picking by calling startPickImage.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class UserInfoRefreshListener implements View.OnClickListener {

    final UserInfoActivity activity;

    /**
     * 设置头像，打开图片选择器
     *
     * @param activity 上下文
     */
    UserInfoRefreshListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startPickImage();
    }
}

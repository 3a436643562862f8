/*
 * Back button for the user info screen. It sets result code 162 only when profileChanged is true,
 * then finishes without a transition animation.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {

    final UserInfoActivity activity;

    /**
     * “返回”按钮的监听器，如果有更新就返回，然后finish
     *
     * @param activity 上下文
     */
    UserInfoBackListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When nothing changed no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (this.activity.profileChanged) {
            this.activity.setResult(162);
        }
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}

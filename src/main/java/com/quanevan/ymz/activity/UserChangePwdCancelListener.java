/*
 * Cancel button for the password change screen. It returns RESULT_CANCELED to the user info
 * screen, which opened it with request code 500, and closes.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.view.View;

class UserChangePwdCancelListener implements View.OnClickListener {

    final UserChangePwdActivity activity;

    /**
     * 更改密码，取消
     *
     * @param activity 上下文
     */
    UserChangePwdCancelListener(UserChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}

/*
 * Cancel button for the account binding screen. It reports RESULT_CANCELED and closes, so the user
 * info screen that opened it with request code 400 receives a cancel result.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.view.View;

class UserBandAccountCancelListener implements View.OnClickListener {

    final UserBandAccountActivity activity;

    /**
     * 用户名和密码按钮，取消更改，返回
     *
     * @param activity UserBandAccountActivity的this
     */
    UserBandAccountCancelListener(UserBandAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}

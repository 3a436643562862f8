/*
 * Save button for the account binding screen; a click does nothing but call the activity's
 * submitBinding.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class UserBandAccountSaveListener implements View.OnClickListener {

    final UserBandAccountActivity activity;

    /**
     * 用户名和密码按钮，确定更改
     *
     * @param activity UserBandAccountActivity的this
     */
    UserBandAccountSaveListener(UserBandAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitBinding();
    }
}

/*
 * Save button for the password change screen; a click simply calls the activity's submitChange.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class UserChangePwdSaveListener implements View.OnClickListener {

    final UserChangePwdActivity activity;

    /**
     * 更改密码，保存
     *
     * @param activity 上位类
     */
    UserChangePwdSaveListener(UserChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitChange();
    }
}

/*
 * Closes the edit screen's progress dialog when a save finishes and, on success, passes back the
 * user name and password captured at construction.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

/**
 * 创建和更改用户界面：保存回调
 * activity:AlterUserActivity
 */
class AlterUserSaveCallback implements BooleanCallback {
    final AlterUserActivity activity;
    final String userName;
    final String password;

    AlterUserSaveCallback(AlterUserActivity activity, String t, String p) {
        this.activity = activity;
        this.userName = t;
        this.password = p;
    }

    @Override
    public void accept(boolean ret) {
        // Dismissed before the check, so the dialog also goes away on failure, when the screen
        // stays open.
        activity.progressDialog.dismiss();
        if (ret) {
            activity.finishWithResult(true, userName, password);
        }
    }
}

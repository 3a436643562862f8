/*
 * Confirm button of the logout dialog. It calls AppUtils.logout with the user info screen and a
 * UserInfoLogoutCallback, which finishes the screen on success.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.tools.AppUtils;

class UserInfoLogoutConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final UserInfoLogoutClickListener parent;

    UserInfoLogoutConfirmListener(UserInfoLogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logout(this.parent.activity, new UserInfoLogoutCallback(this));
    }
}

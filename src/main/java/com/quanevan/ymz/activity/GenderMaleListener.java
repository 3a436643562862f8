package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.user.UserService;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * Sets gender to male, sent as "0", unless the stored code is already "0".
 */
class GenderMaleListener implements ConfirmDialog.ConfirmDialogListener {

    final UserInfoItemClickListener parent;

    GenderMaleListener(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The profile holds the code the request sends, not the text shown.
        if (this.parent.activity.user.profile.gender == null || !this.parent.activity.user.profile.gender.equals("0")) {
            this.parent.activity.updateProfile(UserService.eUpdateProfileKey.gender, "0");
        }
    }
}

/*
 * Handles the female button of the gender confirm dialog opened from the user info list, and
 * routes any change through UserInfoActivity's updateProfile.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.user.UserService;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * Sets gender to female, sent as "1", unless the stored code is already "1".
 */
class GenderFemaleListener implements ConfirmDialog.ConfirmDialogListener {

    final UserInfoItemClickListener parent;

    GenderFemaleListener(UserInfoItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // A null gender counts as different, so a profile with no gender yet always sends the
        // request.
        if (this.parent.activity.user.profile.gender == null || !this.parent.activity.user.profile.gender.equals("1")) {
            this.parent.activity.updateProfile(UserService.eUpdateProfileKey.gender, "1");
        }
    }
}

/*
 * Confirm-button handler that adds an already registered user, found by mobile search, to the
 * current group and reports the result through AddStudentCallback.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.customView.ConfirmDialog;

class AddStudentConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final GroupInfoActivity activity;
    final SUser user;

    AddStudentConfirmListener(GroupInfoActivity activity, SUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.show();
        // The user's stored mobile is sent, not the searched text. The group id comes from the
        // activity's current group info.
        CommonServiceApi.socialGroup.addUserByMobile(activity.groupInfo.id, user.mobile, new AddStudentCallback(this));
    }
}

/*
 * Confirm button of the group dissolve dialog: it sends the group's id to the social group
 * service, and DeleteGroupCallback handles the result.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;

class GroupDissolveConfirmListener implements ConfirmDialog.ConfirmDialogListener{

    final GroupInfoActivity activity;

     GroupDissolveConfirmListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonServiceApi.socialGroup.callGroupApi(activity.groupInfo.id, new DeleteGroupCallback(this));
    }
}

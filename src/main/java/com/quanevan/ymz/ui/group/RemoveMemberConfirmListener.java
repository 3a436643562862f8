/*
 * Confirm button of the remove-member dialog: it closes the dialog and sends a getGroupUser call
 * with the group id and the chosen user's id. The call is wrapped in
 * LoadingDialog.LoadingCallback, and RemoveMemberCallback reloads the list on success.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.LoadingDialog;

class RemoveMemberConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final GroupMemberList owner;
    final ConfirmDialog dialog;
    final SUser user;

    RemoveMemberConfirmListener(GroupMemberList owner, ConfirmDialog dialog, SUser user) {
        this.owner = owner;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the request, so a second tap cannot send it again.
        dialog.dismiss();
        //删除成员时显示加载提示
        CommonServiceApi.socialGroup.getGroupUser(owner.groupInfo.id, user.userId, new LoadingDialog.LoadingCallback(owner.activity, new RemoveMemberCallback(this)));
    }
}

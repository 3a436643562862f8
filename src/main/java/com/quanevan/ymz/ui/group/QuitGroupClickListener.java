/*
 * Runs when the quit confirmation is accepted. It shows the activity's loading dialog, which
 * showQuitDialog created, and sends the group id with the current user's id to the group service,
 * with QuitGroupCallback handling the reply. message is the dialog title, reused for the result
 * toast.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ConfirmDialog;

class QuitGroupClickListener implements ConfirmDialog.ConfirmDialogListener {
    final GroupInfoActivity activity;
    final String message;

    QuitGroupClickListener(GroupInfoActivity groupInfoActivity, String s) {
        activity = groupInfoActivity;
        message = s;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        CommonServiceApi.socialGroup.getGroupUser(activity.groupInfo.id, AppGlobals.currentUser.profile.userId, new QuitGroupCallback(this));
    }
}

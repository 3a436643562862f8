/*
 * Routes the delete-or-quit button by role: a group admin gets the delete confirmation, and every
 * other role gets the quit confirmation.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.social.model.eGroupRole;

class DeleteOrQuitClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    DeleteOrQuitClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.groupInfo.role == eGroupRole.groupAdmin) {
            activity.showDeleteDialog();
        }else {
            activity.showQuitDialog();
        }
    }
}

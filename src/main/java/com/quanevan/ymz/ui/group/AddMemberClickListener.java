/*
 * Forwards a click to the group info screen, which opens the user picker for adding members to
 * this group.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    AddMemberClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddUsers();
    }
}

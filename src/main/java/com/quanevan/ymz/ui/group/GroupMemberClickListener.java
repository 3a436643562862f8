/*
 * Tap handler on a member cell's action button; it asks the member list to confirm removal of that
 * user.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.user.model.SUser;

class GroupMemberClickListener implements View.OnClickListener {

    final GroupMemberList owner;
    final SUser user;

    GroupMemberClickListener(GroupMemberList student, SUser user) {
        this.owner = student;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        owner.showRemoveDialog(user);
    }
}

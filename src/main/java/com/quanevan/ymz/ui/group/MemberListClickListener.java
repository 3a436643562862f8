/*
 * Forwards a tap on the remove-members button to the member list, switching its delete mode on or
 * off.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

class MemberListClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    MemberListClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.memberList.toggleDeleteMode();
    }
}

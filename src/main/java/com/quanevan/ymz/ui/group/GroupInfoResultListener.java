/*
 * Reloads GroupInfoActivity's member list when the launched screen returns result code 161.
 */
package com.quanevan.ymz.ui.group;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class GroupInfoResultListener implements ActivityResultHelper.ResultCallback {

    final GroupInfoActivity activity;

    GroupInfoResultListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // 161 is the code MembersAddedCallback sets after members are added; other codes are
        // ignored.
        if (resultCode == 161) {
            activity.memberList.refresh();
        }
    }
}

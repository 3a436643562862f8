/*
 * Opens GroupInfoActivity for the current group, passing its info as an extra.
 * GroupClosedResultListener receives the result.
 */
package com.quanevan.ymz.ui.group;

import android.content.Intent;
import android.view.View;

class GroupInfoLauncher implements View.OnClickListener {

    final GroupMainActivity activity;

    GroupInfoLauncher(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra(GroupInfoActivity.GROUP_INFO_EXTRA, activity.groupInfo);
        // startForResult ties the result to this listener instead of a request code.
        activity.startForResult(intent, new GroupClosedResultListener(activity));
    }
}

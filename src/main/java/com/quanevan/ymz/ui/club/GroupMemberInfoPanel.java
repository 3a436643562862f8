/*
 * Left panel of the member screen. Its initViews attaches a hidden UserInfoView to the activity
 * and sets up the do-not-disturb checkbox from the group's stored setting.
 */
package com.quanevan.ymz.ui.club;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.quanevan.common.UI.BasePanel;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.user.UserInfoView;

class GroupMemberInfoPanel extends BasePanel {

    final GroupMemberActivity activity;

    GroupMemberInfoPanel(GroupMemberActivity activity, Activity hostActivity, int layoutId) {
        super(hostActivity, layoutId);
        this.activity = activity;

    }

    @Override
    protected void initViews() {
        ViewGroup viewContainer = findViewGroup(R.id.group_left_userinfo_layout);
        activity.userInfoView = new UserInfoView(activity);
        activity.userInfoView.attachTo(viewContainer);

        CheckBox checkBox = (CheckBox) findView(R.id.group_left_do_not_notify_cb);
        // Hidden and disabled until the stored value arrives, so the user cannot toggle a state
        // that is not yet known.
        checkBox.setVisibility(View.GONE);
        checkBox.setEnabled(false);

        AppGlobals.syncStore.loadChatHistory(activity.groupInfo.hxGroupId, new DoNotNotifyCallback(this, checkBox));

        // Stays invisible until onUserSelected shows a chosen member.
        activity.userInfoView.setVisibility(View.INVISIBLE);
    }

}

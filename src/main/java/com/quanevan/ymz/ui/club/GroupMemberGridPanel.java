/*
 * Grid panel of the member screen. Its initViews builds a GroupMemberList over the pull-to-refresh
 * grid for the activity's group, stores it on the activity, registers the activity as the
 * selection handler and starts the first load.
 */
package com.quanevan.ymz.ui.club;

import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BasePanel;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.group.GroupMemberList;

class GroupMemberGridPanel extends BasePanel {
    final GroupMemberActivity activity;

    PullToRefreshGridView gridView;

    GroupMemberGridPanel(GroupMemberActivity activity, Activity hostActivity, int layoutId) {
        super(hostActivity, layoutId);
        this.activity = activity;

    }

    @Override
    protected void initViews() {

        gridView = rootView.findViewById(R.id.single_pulltorefresh_grid);

        activity.memberLoader = new GroupMemberList(activity, gridView, activity.groupInfo, 0);

        // Selections then reach onUserSelected, which uses the userInfoView created by
        // GroupMemberInfoPanel.
        activity.memberLoader.setSelectListener(activity);

        activity.memberLoader.refresh();
    }

}

package com.quanevan.ymz.ui.group;

import android.view.View;

/**
 * Button that asks the group info screen to refresh.
 */
class GroupInfoRefreshClickListener implements View.OnClickListener{

    final GroupInfoActivity activity;

    GroupInfoRefreshClickListener(GroupInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddByPhoneDialog();
    }
}

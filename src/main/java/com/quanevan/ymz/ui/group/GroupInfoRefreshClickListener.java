package com.quanevan.ymz.ui.group;

import android.view.View;

/**
 * Button that opens the dialog adding a student by mobile number.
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

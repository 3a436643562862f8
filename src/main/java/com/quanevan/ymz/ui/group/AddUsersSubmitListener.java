/*
 * Submit button of AddUsersActivity: when at least one user is selected, it adds them to the
 * current group or creates a new group.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

class AddUsersSubmitListener implements View.OnClickListener {

    final AddUsersActivity activity;

    AddUsersSubmitListener(AddUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //判断已经选择的用户userlist数组的个数大于0才进入下一步操作
        if(activity.selectedUsers.size() > 0){
            // A known groupId means the users go into an existing group. Without one, a new group
            // is created first.
            if(activity.groupId != null){
                activity.addMembers();
            }else{
                activity.createGroup();
            }
        }
    }
}

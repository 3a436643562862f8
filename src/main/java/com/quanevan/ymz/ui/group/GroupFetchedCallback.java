/*
 * Second step of creating a group from AddUsersActivity. With the new group's id from the
 * response, it collects the ids of the selected users and adds them to that group.
 * GroupCreatedCallback handles the outcome.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.service.user.model.SUser;

import java.util.ArrayList;
import java.util.List;

class GroupFetchedCallback implements ResponseListener<GetGroupResponse> {

    final AddUsersActivity activity;

    GroupFetchedCallback(AddUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GetGroupResponse response, Exception e) {
        //如果获取Groupinfo成功，并且没有错误
        if (e == null && response.isSucess()) {
            // The ids keep the order of selectedUsers.
            List<String> userIds = new ArrayList<>();
            //收集已选用户的id
            for(SUser user: activity.selectedUsers){
                userIds.add(user.userId);
            }
            //把已选用户加入新群组
            CommonServiceApi.socialGroup.addGroupUsers(response.groupId, userIds, new GroupCreatedCallback(this));
        } else {
            // The loading dialog is closed only on failure. On success it stays up until
            // GroupCreatedCallback closes it.
            activity.loadingDialog.dismiss();
            activity.showToast(response != null ? response.message : e.getMessage());
        }
    }
}

/*
 * Receives a page of users for AddUsersActivity, adds it to the activity's accumulated list, and
 * redraws the grid from every user loaded so far. The loading dialog is closed before anything
 * else. Unlike AddUsersCachedCallback, it writes nothing to the global data store.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.adapter.GroupClassAdapter;
import com.quanevan.ymz.tools.ImgLoaderOptions;

class AddUsersLoadedCallback implements ResponseListener<UserListResponse> {

    final AddUsersActivity activity;

    AddUsersLoadedCallback(AddUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserListResponse userListResponse, Exception e) {
        activity.loadingDialog.dismiss();

        // A failed call brings no response, so there is nothing to add.
        if (userListResponse == null) {
            return;
        }
        // A response whose user list is null adds nothing, but the grid is still rebuilt from the
        // users already held.
        if (userListResponse.users != null) {
            activity.allUsers.addAll(userListResponse.users);
        }

        // The first page creates the adapter and attaches it to the grid. Each later page swaps
        // the adapter's items for a list rebuilt from all the users gathered so far.
        if (activity.adapter == null) {
            activity.items = GroupClassAdapter.toGroupItems(activity.allUsers, SUser.class.getName());
            activity.adapter = new GroupClassAdapter(activity.context, activity.groupType, activity.items, ImgLoaderOptions.displayOptions(ImgLoaderOptions.optionImage.user_head));
            activity.gridView.setAdapter(activity.adapter);
        } else {
            activity.items = GroupClassAdapter.toGroupItems(activity.allUsers, SUser.class.getName());
            activity.adapter.setItems(activity.items);
        }

    }
}

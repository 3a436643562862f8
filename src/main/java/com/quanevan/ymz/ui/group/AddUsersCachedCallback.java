/*
 * Receives a user list for AddUsersActivity, adds it to the activity's accumulated user list,
 * saves those users in the global data store, and redraws the activity's grid from everything
 * loaded so far. The loading dialog is closed first, whatever the outcome.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.adapter.GroupClassAdapter;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.tools.ImgLoaderOptions;

/**
 * Unlike AddUsersLoadedCallback, this does not stop on a null response: it still rebuilds the
 * grid, which then shows only the users already loaded.
 */
class AddUsersCachedCallback implements ResponseListener<UserListResponse> {

        final AddUsersActivity activity;

        AddUsersCachedCallback(AddUsersActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(UserListResponse userlistResponse, Exception e) {
            activity.loadingDialog.dismiss();

            // A null response or a null user list adds nothing, but the grid is still drawn below.
            if (userlistResponse != null && userlistResponse.users != null) {
                activity.allUsers.addAll(userlistResponse.users);
                AppGlobals.globalVars.dataStore.upsertAll(userlistResponse.users);
            }

            // The first result creates the adapter and binds it to the grid. Later results rebuild
            // the items from the whole accumulated list and hand them to the existing adapter.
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

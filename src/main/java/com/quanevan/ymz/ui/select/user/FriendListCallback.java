/*
 * Forwards a friend-query response to the grid's ListCallback. When showResultToast accepts it,
 * the users are passed on with no error and are also handed to the global data store's
 * markAllOnline.
 */
package com.quanevan.ymz.ui.select.user;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class FriendListCallback implements ResponseListener<UserListResponse> {
    final ListCallback filter;
    final SelectMyFriendActivity activity;

    FriendListCallback(SelectMyFriendActivity activity, ListCallback filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onResult(UserListResponse response, Exception ex) {
        if (ResponseHelper.showResultToast(activity, response, ex, "获取好友数据")) {
            filter.onResult(response.users, null);

            // 保存好友列表
            AppGlobals.globalVars.dataStore.markAllOnline(response.users);
        } else {
            // A failure is reported as a ServiceResult built from the exception when one exists,
            // otherwise from the response.
            if (ex != null) {
                filter.onResult(null, new ServiceResult(ex));
            } else {
                filter.onResult(null, new ServiceResult(response));
            }
        }
    }
}

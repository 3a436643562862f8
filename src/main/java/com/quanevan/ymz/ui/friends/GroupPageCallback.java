/*
 * Passes one page of group members to the list callback. On failure a toast is shown and the
 * callback gets null users with a ServiceResult built from both the response and the exception.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

// Callback for group page load
class GroupPageCallback implements ResponseListener<UserListResponse> {
    final GroupUsersDataSource dataSource;
    final ListCallback callback;

    GroupPageCallback(GroupUsersDataSource dataSource, ListCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(UserListResponse res, Exception ex) {
        if (ResponseHelper.showResultToast(dataSource.activity, res, ex, "获取数据")) {
            // On success it also sends a ServiceResult built from the response, while the search
            // callbacks send null.
            callback.onResult(res.users, new ServiceResult(res));
        } else {
            callback.onResult(null, new ServiceResult(res, ex));
        }
    }
}

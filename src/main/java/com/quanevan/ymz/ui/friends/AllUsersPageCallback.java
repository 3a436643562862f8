package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

// Callback for loadPage - passes user list directly to list controller
class AllUsersPageCallback implements ResponseListener<UserListResponse> {
    final AllUsersDataSource dataSource;
    final ListCallback callback;

    AllUsersPageCallback(AllUsersDataSource dataSource, ListCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(UserListResponse res, Exception ex) {
        // On failure a toast is shown and the list controller gets a result with no users.
        if (ResponseHelper.showResultToast(dataSource.activity, res, ex, "获取数据")) {
            // On success the response is also wrapped as a ServiceResult rather than passing null.
            callback.onResult(res.users, new ServiceResult(res));
        } else {
            callback.onResult(null, new ServiceResult(res, ex));
        }
    }
}

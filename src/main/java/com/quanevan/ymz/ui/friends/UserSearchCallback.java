package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.FindUsersResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

// Callback for findUsers - caches results and updates cell list
class UserSearchCallback implements ResponseListener<FindUsersResponse> {
    final AllUsersDataSource dataSource;
    final ListCallback callback;

    UserSearchCallback(AllUsersDataSource dataSource, ListCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(FindUsersResponse res, Exception ex) {
        if (ResponseHelper.showResultToast(dataSource.activity, res, ex, "查找用户")) {
            // Search results are cached in dataStore without being marked as friends. A null list
            // is skipped there but still forwarded.
            if (res.users != null) {
                AppGlobals.globalVars.dataStore.upsertAll(res.users);
            }
            callback.onResult(res.users, null);
        } else {
            // The error result carries both the response and the exception.
            callback.onResult(null, new ServiceResult(res, ex));
        }
    }
}

/*
 * Handles a nickname search among the institution's users for GroupUsersDataSource. On success,
 * non-null matches are upserted into the global dataStore and forwarded with a null result. On
 * failure a toast is shown and null users are sent with a ServiceResult built from the response
 * and the exception.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

// Callback for group search - caches results
class GroupSearchCallback implements ResponseListener<UserListResponse> {
    final GroupUsersDataSource dataSource;
    final ListCallback callback;

    GroupSearchCallback(GroupUsersDataSource dataSource, ListCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(UserListResponse res, Exception ex) {
        if (ResponseHelper.showResultToast(dataSource.activity, res, ex, "查找用户")) {
            if (res.users != null) {
                // Matches are cached in dataStore just as in UserSearchCallback.
                AppGlobals.globalVars.dataStore.upsertAll(res.users);
            }
            // A null list skips the cache but is still forwarded.
            callback.onResult(res.users, null);
        } else {
            callback.onResult(null, new ServiceResult(res, ex));
        }
    }
}

/*
 * Finishes a UserCache.fetchUser miss by handing the caller the fetched user, or null on any
 * failure, and storing successful results in the cache.
 */
package com.quanevan.ymz.model.cache;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.GetUserResponse;

class UserFetchCallback implements ResponseListener<GetUserResponse> {
    final UserCache owner;
    final ValueCallback callback;

    UserFetchCallback(UserCache _owner, ValueCallback _callback) {
        owner = _owner;
        callback = _callback;
    }

    @Override
    public void onResult(GetUserResponse getUserResponse, Exception ex) {
        if ((ex != null) || getUserResponse.isSucess() == false) {
            callback.accept(null);
        }
        else {
            // The caller is called back before upsert runs, so the user is not yet in the cache
            // inside the callback.
            callback.accept(getUserResponse.user);
            owner.upsert(getUserResponse.user);
        }
    }
}

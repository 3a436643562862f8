package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

// Callback for getFriends - updates cell list and syncs friend store
class FriendListCallback implements ResponseListener<UserListResponse> {
    final FriendGridFragment fragment;
    final ListCallback callback;

    FriendListCallback(FriendGridFragment fragment, ListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(UserListResponse res, Exception ex) {
        if (ResponseHelper.showResultToast(fragment.getActivity(), res, ex, "获取好友数据")) {
            // The list callback is served before the store update, so the cache is refreshed only
            // after the grid has its data.
            callback.onResult(res.users, null);
            // dataStore marks friends one page at a time, so it knows only the pages loaded so far.
            AppGlobals.globalVars.dataStore.markAllOnline(res.users);
        } else if (ex != null) {
            callback.onResult(null, new ServiceResult(ex));
        } else {
            callback.onResult(null, new ServiceResult(res));
        }
    }
}

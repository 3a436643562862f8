/*
 * Handles the groups response for MainActivity. On success it caches the groups on the current
 * user if none are cached yet, then passes them to the optional callback.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GroupsResponse;
import com.quanevan.ymz.app.AppGlobals;

class GroupsCallback implements ResponseListener<GroupsResponse> {
    final MainActivity activity;

    final ValueCallback callback;

    GroupsCallback(MainActivity parent, ValueCallback callback) {
        this.activity = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(GroupsResponse res, Exception e) {
        // Processing continues only when showResultToast returns true.
        if (ResponseHelper.showResultToast(activity, res, e, "获取会所")) {
            // A list that is already cached is kept, but the callback still receives the fresh
            // list.
            if (AppGlobals.currentUser.groups == null)
                AppGlobals.currentUser.groups = res.groups;
            if (callback != null)
                callback.accept(res.groups);
        }
    }
}

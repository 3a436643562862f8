/*
 * Handles the friend request query. It first dismisses the fragment's loading dialog. On success
 * it records the request count globally, clears red dots and hands the list to the fragment's cell
 * list. On failure the list gets null with a result built from the exception if there is one,
 * otherwise from the response.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.FriendRequestResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.ServiceResult;

// Callback for getFriendRequests - populates list and syncs red dot count
class FriendRequestListCallback implements ResponseListener<FriendRequestResponse> {
    final FriendRequestFragment fragment;

    FriendRequestListCallback(FriendRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(FriendRequestResponse res, Exception ex) {
        fragment.progressDialog.dismiss();
        if (ResponseHelper.showResultToast(fragment.getActivity(), res, ex, "获取好友消息")) {
            // A null reqList counts as 0 and is still passed to the list.
            AppGlobals.globalVars.friendRequestCount = res.reqList == null ? 0 : res.reqList.size();
            AppGlobals.globalVars.fileManager.clearRedDots();
            fragment.requestList.onResult(res.reqList, null);
        } else if (ex != null) {
            fragment.requestList.onResult(null, new ServiceResult(ex));
        } else {
            fragment.requestList.onResult(null, new ServiceResult(res));
        }
    }
}

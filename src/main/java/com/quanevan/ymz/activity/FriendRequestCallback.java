/*
 * Updates the global friend-request state from the server's pending-request list. The flag is
 * cleared first. Only a successful reply with a list sets the count and flag and notifies the file
 * manager.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.FriendRequestResponse;
import com.quanevan.ymz.app.AppGlobals;

class FriendRequestCallback implements ResponseListener<FriendRequestResponse> {
    FriendRequestCallback(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onResult(FriendRequestResponse response, Exception e) {
        // Reset first, so a null, failed or list-less reply leaves the flag false while
        // friendRequestCount keeps its old value.
        AppGlobals.globalVars.hasFriendRequests = false;
        if (response != null && response.isSucess() && response.reqList != null) {
            AppGlobals.globalVars.friendRequestCount = response.reqList.size();
            // The flag is true only for a non-empty list: three requests set count 3 and flag
            // true, an empty list sets 0 and false.
            AppGlobals.globalVars.hasFriendRequests = AppGlobals.globalVars.friendRequestCount > 0;
            // Listeners are notified only on this success branch.
            AppGlobals.globalVars.fileManager.notifyChanged();
        }
    }
}

/*
 * Answers one friend request when its segment control is tapped: index 0 approves and any other
 * index refuses. It shows a loading dialog on the owning fragment, sends the response, and passes
 * the index on so RequestResponseCallback can choose its toast and whether to cache the user.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SRequest;
import com.quanevan.ymz.customView.LoadingDialog.LoadingProgressDialog;
import com.quanevan.ymz.customView.SegmentControl;

// Handles approve (index 0) / refuse (any other index) tap on segment control
class RequestActionListener implements SegmentControl.OnSegmentClickListener {
    final FriendRequestBinder binder;
    final SRequest request;

    RequestActionListener(FriendRequestBinder binder, SRequest request) {
        this.binder = binder;
        this.request = request;
    }

    @Override
    public void onSegmentSelected(int index) {
        String action = (index == 0) ? "approve" : "refuse";
        // RequestResponseCallback dismisses whatever dialog is in this field when the reply
        // arrives.
        binder.owner.progressDialog = new LoadingProgressDialog(binder.owner.getActivity(), false);
        binder.owner.progressDialog.show();
        CommonServiceApi.socialFeed.respondFriendRequest(request.requestId, action, new RequestResponseCallback(this, index));
    }
}

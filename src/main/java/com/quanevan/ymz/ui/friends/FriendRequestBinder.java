/*
 * Binds each friend request cell by giving its segment control a RequestActionListener that holds
 * the request, so a tap answers that request.
 */
package com.quanevan.ymz.ui.friends;

import com.quanevan.service.social.model.SRequest;
import com.quanevan.ymz.ui.adapter.base.CellBinder;
import com.quanevan.ymz.ui.adapter.cell.FriendRequestCell;

// Cell binder: attaches click listener to approve/reject segment control
class FriendRequestBinder implements CellBinder<SRequest, FriendRequestCell> {
    /**
     * Read by RequestActionListener and RequestResponseCallback to reach the fragment's dialog,
     * flag and list.
     */
    final FriendRequestFragment owner;

    FriendRequestBinder(FriendRequestFragment fragment) {
        owner = fragment;
    }

    @Override
    public void bind(SRequest request, FriendRequestCell cell) {
        cell.segmentControl.setmOnSegmentControlClickListener(new RequestActionListener(this, request));
    }
}

/*
 * Handles the friend-list reply. When users are present, it rebuilds the fragment's friend list,
 * passes the users to the global data store's markAllOnline, and puts a new adapter and click
 * listener on the grid. The click listener keeps this callback to reach the fragment.
 */
package com.quanevan.ymz.friends;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserListResponse;
import com.quanevan.ymz.adapter.FriendAdapter;
import com.quanevan.ymz.app.AppGlobals;

import java.util.ArrayList;

class FriendsLoadCallback implements ResponseListener<UserListResponse> {
    final FriendsFragment fragment;
    FriendsLoadCallback(FriendsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onResult(UserListResponse rsp, Exception ex) {
        // A failed request (no response) or a response without users leaves the grid unchanged.
        if( rsp != null && rsp.users != null ){
            // A fresh list replaces the old one instead of refilling it. The previous adapter,
            // which still holds the old list, is then replaced by setAdapter below.
            fragment.friends = new ArrayList<>();
            for(int i=0; i< rsp.users.size(); i++){
                fragment.friends.add(new FriendAdapter.FriendItem(rsp.users.get(i), 0));
            }
            AppGlobals.globalVars.dataStore.markAllOnline(rsp.users);
            fragment.adapter = new FriendAdapter(fragment.getActivity(), fragment.friends);
            // The listener and the new adapter both read fragment.friends, so click positions line
            // up with the items shown.
            fragment.friendsGrid.setOnItemClickListener(new FriendClickListener(this));
            fragment.friendsGrid.setAdapter(fragment.adapter);
        }}}

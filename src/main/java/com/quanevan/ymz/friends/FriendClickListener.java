/*
 * Opens a chat for a friend tapped in the friends grid. The tapped position indexes the fragment's
 * friend list, and that entry's SUser is passed to UserChatActivity as a Serializable extra.
 */
package com.quanevan.ymz.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.user.UserChatActivity;

class FriendClickListener implements AdapterView.OnItemClickListener {
    final FriendsLoadCallback owner;

    FriendClickListener(FriendsLoadCallback self) {
        owner = self;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent show = new Intent(owner.fragment.getActivity(), UserChatActivity.class);
        // Position i matches the list only because FriendsLoadCallback installs this listener
        // together with an adapter built from the same list.
        show.putExtra(SUser.KEY, owner.fragment.friends.get(i).user);
        // Started through the fragment, so the result for request code 162 comes back to the
        // fragment's onActivityResult.
        owner.fragment.startActivityForResult(show, 162);
        // Zero for both animations turns off the transition animation.
        owner.fragment.getActivity().overridePendingTransition(0, 0);
    }
}

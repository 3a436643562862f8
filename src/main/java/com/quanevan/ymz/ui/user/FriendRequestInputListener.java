/*
 * Takes the note typed into the add-friend input dialog and sends it with a friend request for the
 * captured user. It passes itself to the callback so the result dialog can reach the view and
 * nickname.
 */
package com.quanevan.ymz.ui.user;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.customView.InputDialog;

class FriendRequestInputListener implements InputDialog.InputListener {
    final UserInfoView userInfoView;
    final SUser user;

    FriendRequestInputListener(UserInfoView userInfoView, SUser user) {
        this.userInfoView = userInfoView;
        this.user = user;
    }

    @Override
    public void onInput(String message) {
        CommonServiceApi.socialFeed.requestFriend(user.userId, message, new FriendRequestCallback(this));
    }
}

/*
 * Click handler for the profile action button that opens the friend-request message dialog for the
 * user captured at creation. UserInfoView attaches it when that user is not online.
 */
package com.quanevan.ymz.ui.user;

import android.view.View;

import com.quanevan.service.user.model.SUser;

class AddFriendClickListener implements View.OnClickListener {
    final UserInfoView userInfoView;
    final SUser user;

    AddFriendClickListener(UserInfoView userInfoView, SUser user) {
        this.userInfoView = userInfoView;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        userInfoView.showAddFriendDialog(user);
    }
}

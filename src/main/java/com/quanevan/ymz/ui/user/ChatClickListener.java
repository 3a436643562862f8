/*
 * Click handler that UserInfoView attaches for an online user, opening UserChatActivity for the
 * user captured when the listener was created.
 */
package com.quanevan.ymz.ui.user;

import android.view.View;

import com.quanevan.service.user.model.SUser;

class ChatClickListener implements View.OnClickListener {
    final UserInfoView userInfoView;
    final SUser user;

    ChatClickListener(UserInfoView userInfoView, SUser user) {
        this.userInfoView = userInfoView;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        userInfoView.openChat(user);
    }
}

package com.quanevan.chat;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

/**
 * Moves the user into the blacklist once the user confirmed it.
 */
class BlacklistConfirmCallback implements ResultCallback {
    final ChatView chatView;
    final String username;

    BlacklistConfirmCallback(ChatView chatView, String username) {
        this.chatView = chatView;
        this.username = username;
    }

    /**
     * Result code and data are ignored: confirm() only calls this from the positive button, always
     * with OK.
     */
    @Override
    public void onResult(int resultCode, Intent data) {
        chatView.addUserToBlacklist(username);
    }
}

/*
 * Sends a user's nickname to the chat server on the IO executor; login2 uses it when that user is
 * already logged in.
 */
package com.quanevan.ymz.cache;

import com.easemob.chat.EMChatManager;
import com.quanevan.service.user.model.SUser;

class UserNickUpdateRunnable implements Runnable {

    final ChatSessionManager manager;
    final SUser user;

    UserNickUpdateRunnable(ChatSessionManager manager, SUser user) {
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().updateCurrentUserNick(user.nickname);
    }
}

/*
 * Sends the nickname of the user just logged in to the chat server; ChatLoginSuccessRunnable runs
 * it on the IO executor.
 */
package com.quanevan.ymz.cache;

import com.easemob.chat.EMChatManager;

class NickUpdateRunnable implements Runnable {

    final ChatLoginSuccessRunnable parent;

    NickUpdateRunnable(ChatLoginSuccessRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().updateCurrentUserNick(parent.parent.user.nickname);
    }
}

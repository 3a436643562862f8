/*
 * Runs on the manager's handler after a login succeeds: it marks the session logged in, queues a
 * nickname update on the IO executor, and loads groups and conversations.
 */
package com.quanevan.ymz.cache;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.quanevan.ymz.app.AppGlobals;

class ChatLoginSuccessRunnable implements Runnable {

    final ChatLoginCallback parent;

    ChatLoginSuccessRunnable(ChatLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.manager.loggedIn = true;
        if (parent.user.nickname != null) {
            AppGlobals.globalVars.ioExecutor.execute(new NickUpdateRunnable(this));
        }

        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        // Cleared here so a later login2 for the same user skips the loading.
        parent.manager.firstLogin = false;
        Log.d("main", "登陆聊天服务器成功！");
    }
}

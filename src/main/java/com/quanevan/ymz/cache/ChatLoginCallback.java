/*
 * Handles the chat SDK's login result for ChatSessionManager: a failure is logged and clears
 * loggedIn, while success posts ChatLoginSuccessRunnable to the manager's handler to finish the
 * login.
 */
package com.quanevan.ymz.cache;

import android.util.Log;

import com.easemob.EMCallBack;
import com.quanevan.service.user.model.SUser;

class ChatLoginCallback implements EMCallBack {

    final ChatSessionManager manager;
    final SUser user;



    ChatLoginCallback(ChatSessionManager manager, SUser user) {
        this.manager = manager;
        this.user = user;
    }

    @Override
    public void onError(int arg0, String arg1) {
        Log.d("main", "登陆聊天服务器失败！");
        manager.loggedIn = false;
    }

    @Override
    public void onProgress(int arg0, String arg1) {
    }

    @Override
    public void onSuccess() {
        manager.handler.post(new ChatLoginSuccessRunnable(this));
    }
}

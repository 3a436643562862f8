package com.quanevan.ymz.cache;

import com.easemob.EMConnectionListener;
import com.quanevan.ymz.app.AppGlobals;

class ChatConnectionListener implements EMConnectionListener {

    final ChatSessionManager manager;

    ChatConnectionListener(ChatSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        AppGlobals.globalVars.chatState.onConnected();
    }

    @Override
    public void onDisconnected(int error) {
    }
}

package com.quanevan.ymz.cache;

import com.easemob.EMConnectionListener;

/**
 * Registered in ChatSessionManager.init and posts through the handler created there.
 */
class ChatConnectionListener implements EMConnectionListener {

    final ChatSessionManager manager;

    ChatConnectionListener(ChatSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected() {
        // Messages may have come in while the connection was down; the badges are views, so they
        // are updated on the main thread.
        manager.handler.post(new BadgeRefreshRunnable());
    }

    /**
     * Nothing happens on disconnect; loggedIn keeps its value.
     */
    @Override
    public void onDisconnected(int error) {
    }
}

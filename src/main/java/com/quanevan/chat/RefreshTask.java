/*
 * Runnable that calls refresh on the chat view's message adapter when run.
 */
package com.quanevan.chat;

class RefreshTask implements Runnable {
    final ChatView chatView;

    RefreshTask(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void run()
    {
        chatView.adapter.refresh();
    }
}

/*
 * Runnable that asks the chat view's adapter to refresh and select its last item.
 */
package com.quanevan.chat;

class RefreshSelectLastTask implements Runnable {
    final ChatView chatView;

    RefreshSelectLastTask(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void run()
    {
        chatView.adapter.refreshSelectLast();
    }
}

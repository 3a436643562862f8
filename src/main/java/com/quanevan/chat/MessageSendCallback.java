package com.quanevan.chat;

import com.easemob.EMCallBack;

/**
 * Redraws the message list when a send ends, so the row shows sent or failed (with resend).
 */
class MessageSendCallback implements EMCallBack {
    final ChatView chatView;

    MessageSendCallback(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public void onSuccess() {
        chatView.runOnUiThread(new RefreshTask(chatView));
    }

    @Override
    public void onError(int code, String message) {
        chatView.runOnUiThread(new RefreshTask(chatView));
    }

    @Override
    public void onProgress(int progress, String status) {
        // rows show a spinner while sending, not the percentage
    }
}

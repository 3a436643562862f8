/*
 * Activity-result handler that passes the stored path to the chat view's showMessage, regardless
 * of the result code.
 */
package com.quanevan.chat;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class ShowMediaCallback implements ResultCallback {
    final ChatView chatView;
    final String path;

    ShowMediaCallback(ChatView chatView, String path)
    {
        this.chatView = chatView;
        this.path = path;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        chatView.showMessage(path);
    }
}

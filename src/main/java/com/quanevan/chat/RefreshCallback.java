/*
 * Activity-result handler that only refreshes the chat view's message adapter, whatever the result
 * code.
 */
package com.quanevan.chat;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class RefreshCallback implements ResultCallback {
    final ChatView chatView;

    RefreshCallback(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        chatView.adapter.refresh();
    }
}

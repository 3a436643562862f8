/*
 * Activity-result handler that wipes the current conversation's local history and then redraws the
 * message list; resultCode is ignored, so it runs for any result.
 */
package com.quanevan.chat;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class ClearAndRefreshCallback implements ResultCallback {
    final ChatView chatView;

    ClearAndRefreshCallback(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        chatView.chatConversation.clearHistory();
        chatView.adapter.refresh();
    }
}

/*
 * Activity-result handler that puts a message back into CREATE status and refreshes the list,
 * seeking to its stored position; resultCode is ignored.
 */
package com.quanevan.chat;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

class ResendMessageCallback implements ResultCallback {
    final ChatView chatView;
    final EMMessage message;
    final int position;

    ResendMessageCallback(ChatView chatView, EMMessage message, int position)
    {
        this.chatView = chatView;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Intent resultData)
    {
        // The status is written directly to the SDK message's public field before the refresh, so
        // the redrawn row reflects it.
        message.status = EMMessage.Status.CREATE;
        chatView.adapter.refreshSeekTo(position);

    }
}

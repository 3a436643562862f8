/*
 * SDK callback for joining a chat room. On success it posts JoinRoomSuccessTask to the UI thread.
 * On error it logs the code, posts DismissDialogTask and finishes the chat view. The progress
 * dialog is shared with those tasks through its field.
 */
package com.quanevan.chat;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class JoinRoomCallback implements EMValueCallBack<EMChatRoom> {
    final ChatView chatView;
    final ProgressDialog dialog;

    JoinRoomCallback(ChatView chatView, ProgressDialog dialog)
    {
        this.chatView = chatView;
        this.dialog = dialog;
    }

    @Override
    public void onError(int error, String errorMsg)
    {
        EMLog.d("ChatView", (new StringBuilder("join room failure : ")).append(error).toString());
        chatView.runOnUiThread(new DismissDialogTask(this));
        chatView.finish();
    }

    @Override
    public void onSuccess(EMChatRoom value)
    {
        chatView.runOnUiThread(new JoinRoomSuccessTask(this));

    }
}

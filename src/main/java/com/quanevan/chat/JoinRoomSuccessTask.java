/*
 * UI-thread follow-up to a successful room join: it closes the progress dialog, shows the
 * conversation title in the name view, loads up to 20 history messages and then calls
 * onConversationInit.
 */
package com.quanevan.chat;

import android.widget.TextView;

import com.easemob.chatui.R;
import com.easemob.util.EMLog;

class JoinRoomSuccessTask implements Runnable {
    final JoinRoomCallback callback;

    JoinRoomSuccessTask(JoinRoomCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.dialog.dismiss();
        ((TextView)callback.chatView.findViewById(R.id.name)).setText(callback.chatView.chatConversation.getChatTitle());
        EMLog.d("ChatView", (new StringBuilder("join room success : ")).append(callback.chatView.chatConversation.getChatTitle()).toString());
        // loadHistory assigns the conversation field, which later history loads on this
        // conversation rely on.
        callback.chatView.chatConversation.loadHistory(20);
        callback.chatView.onConversationInit();
    }
}

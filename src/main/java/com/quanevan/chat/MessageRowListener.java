package com.quanevan.chat;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chatui.R;

/**
 * Taps and long presses in one message row: the resend mark resends, a picture opens full screen,
 * the sender's head shows the sender (long press: move into the blacklist), a long press on the
 * bubble opens the message menu.
 */
class MessageRowListener implements View.OnClickListener, View.OnLongClickListener {
    final MessageAdapter adapter;
    final EMMessage message;
    /**
     * The position at bind time, passed on for the resend and the message menu.
     */
    final int position;

    MessageRowListener(MessageAdapter adapter, EMMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // One listener serves the resend mark, the sender's head and the picture, told apart by
        // view id.
        int id = v.getId();
        if (id == R.id.msg_status) {
            adapter.chatView.reSendMessage(message, position);
        } else if (id == R.id.iv_userhead) {
            adapter.chatView.onClickUserHead(message.getFrom());
        } else if (id == R.id.iv_sendPicture) {
            adapter.chatView.showMessage(((ImageMessageBody) message.getBody()).getLocalUrl());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the head asks to blacklist the sender; on any other view it opens the
        // message menu.
        if (v.getId() == R.id.iv_userhead) {
            adapter.chatView.confirmAddUserToBlacklist(message.getFrom());
        } else {
            adapter.chatView.showContextMenu(message, position);
        }
        // Consumes the press, so no click follows it.
        return true;
    }
}

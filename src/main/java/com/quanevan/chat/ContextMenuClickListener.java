/*
 * Handles a choice from a message's long-press menu. Item 0 copies a text message to the clipboard
 * when the menu has a copy item; any other choice removes the message from the conversation and
 * redraws the list.
 */
package com.quanevan.chat;

import android.content.DialogInterface;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Item of a message's long-press menu: copy (text messages, first item) or delete.
 */
class ContextMenuClickListener implements DialogInterface.OnClickListener {
    final ChatView chatView;
    final EMMessage message;
    final boolean hasCopy;

    ContextMenuClickListener(ChatView chatView, EMMessage message, boolean hasCopy) {
        this.chatView = chatView;
        this.message = message;
        this.hasCopy = hasCopy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When hasCopy is false, item 0 is delete, so the flag must match the menu that
        // ShowContextMenu built.
        if (hasCopy && which == 0) {
            chatView.clipboard.setText(((TextMessageBody) message.getBody()).getMessage());
            return;
        }
        // Removal goes by message id in the SDK conversation; refresh then re-reads the messages
        // and the row disappears.
        chatView.chatConversation.conversation.removeMessage(message.getMsgId());
        chatView.adapter.refresh();
    }
}

/*
 * One-to-one conversation: it uses the Chat chat and conversation types and the plain message
 * loader rather than the group one. getChatTitle always returns null, and isValid always returns
 * true, with no group or room lookup.
 */
package com.quanevan.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

public class SingleChatConversation extends ChatConversation {

    public SingleChatConversation(String username) {
        super(username);
    }

    @Override
    EMMessage.ChatType getChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    List<EMMessage> loadMoreMessagesFromDB(String lastMessageId, int count) {
        return conversation.loadMoreMsgFromDB(lastMessageId, count);
    }

    @Override
    EMConversation.EMConversationType getConversationType() {
        return EMConversation.EMConversationType.Chat;
    }

    @Override
    String getChatTitle() {
        return null;
    }

    @Override
    boolean isValid() {
        return true;
    }
}

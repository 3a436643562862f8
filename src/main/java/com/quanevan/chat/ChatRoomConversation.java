/*
 * Chat-room conversation: it uses the ChatRoom chat and conversation types and loads older history
 * with the group-message loader. chatRoom is public and is not set in this class; until it is set,
 * the title falls back to username and isValid returns false.
 */
package com.quanevan.chat;

import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

public class ChatRoomConversation extends ChatConversation{
    public EMChatRoom chatRoom;

    public ChatRoomConversation(String username) {
        super(username);
    }

    @Override
    EMMessage.ChatType getChatType(){
        return EMMessage.ChatType.ChatRoom;
    }

    @Override
    List<EMMessage> loadMoreMessagesFromDB(String lastMessageId, int count){
        return conversation.loadMoreGroupMsgFromDB(lastMessageId, count);
    }

    @Override
    EMConversation.EMConversationType getConversationType(){
        return EMConversation.EMConversationType.ChatRoom;
    }

    @Override
    String getChatTitle() {
        return chatRoom != null ? chatRoom.getName(): username;
    }

    @Override
    boolean isValid(){
        return chatRoom != null;
    }

}

/*
 * Group conversation: it resolves the EMGroup once at construction, using username as the group
 * id, and uses the GroupChat chat and conversation types. A group missing at that moment stays
 * null for the object's life, so the title falls back to username and isValid returns false.
 */
package com.quanevan.chat;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;

import java.util.List;

public class GroupConversation extends ChatConversation {

    private EMGroup group;

    public GroupConversation(String username) {
        super(username);

        group = EMGroupManager.getInstance()
                .getGroup(username);
    }

    @Override
    public EMMessage.ChatType getChatType(){
        return EMMessage.ChatType.GroupChat;
    }

    @Override
    List<EMMessage> loadMoreMessagesFromDB(String lastMessageId, int count) {
        return conversation.loadMoreGroupMsgFromDB(lastMessageId, count);
    }

    @Override
    EMConversation.EMConversationType getConversationType() {
        return EMConversation.EMConversationType.GroupChat;
    }

    @Override
    public String getChatTitle() {
        return group != null ? group.getGroupName() : username;
    }

    @Override
    boolean isValid() {
        return group != null;
    }
}

/*
 * Base for conversation kinds: subclasses supply the chat type, the conversation type, title,
 * validity and how older messages are read from the local database, while this class builds
 * outgoing messages and loads history. loadHistory assigns the shared conversation field, so it
 * must run before addMessage or any subclass's loadMoreMessagesFromDB.
 */
package com.quanevan.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

public abstract class ChatConversation {

    /**
     * Serves both as the receipt of outgoing messages and as the key for looking up and clearing
     * the conversation.
     */
    protected String username;
    public EMConversation conversation;

    public ChatConversation(String username) {
        this.username = username;
    }

    abstract EMMessage.ChatType getChatType();
    public EMMessage createMessage(EMMessage.Type type){
        // Each outgoing message is stamped with the subclass's chat type and addressed to
        // username.
        EMMessage message = EMMessage.createSendMessage(type);
        message.setChatType(getChatType());
        message.setReceipt(username);
        return message;
    }

    /**
     * @return 加载到的消息
     */
    abstract List<EMMessage> loadMoreMessagesFromDB(String lastMessageId, int count);

    protected void loadHistory(int count) {
        // 获取当前conversation对象
        conversation = EMChatManager.getInstance()
                .getConversationByType(username, getConversationType());
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        // 已加载的消息数目比期望的少时，就多加载一些
        List<EMMessage> msgs = conversation.getAllMessages();
        // A null message list counts as zero loaded messages.
        int msgCount = msgs != null ? msgs.size() : 0;
        // Reads more only when the database holds more than is in memory and fewer than count are
        // loaded; e.g. 5 in memory, 40 stored, count 20 requests up to 20 older messages.
        if (msgCount < conversation.getAllMsgCount() && msgCount < count) {
            String msgId = null;
            // With nothing loaded, msgId stays null and is handed to the loader as the starting
            // point.
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }

            loadMoreMessagesFromDB(msgId, count);
        }
    }

    public void addMessage(EMMessage message){
        conversation.addMessage(message);
    }

    abstract EMConversation.EMConversationType getConversationType();

    abstract String getChatTitle();

    abstract boolean isValid();

    public String getUsername(){
        return username;
    }

    public void clearHistory(){
        EMChatManager.getInstance().clearConversation(username);
    }
}

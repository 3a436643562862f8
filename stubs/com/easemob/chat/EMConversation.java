/*
 * Stand-in for the EaseMob chat SDK's EMConversation: the stored messages of one chat, oldest first.
 * Like the SDK it keeps only the newest part of the history "in memory" (getAllMessages); older
 * stored messages come in through loadMoreMsgFromDB / loadMoreGroupMsgFromDB.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final List<EMMessage> messages = new ArrayList<>();
    /** index of the oldest stored message that is loaded */
    private int loadedFrom;

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /** The loaded messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(loadedFrom, messages.size()));
    }

    /** The number of stored messages, loaded or not. */
    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /** Adds a message at the end; a message already here (same id) is not added twice. */
    public synchronized void addMessage(EMMessage message) {
        if (indexOf(message.getMsgId()) < 0) {
            messages.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < loadedFrom) {
                loadedFrom--;
            }
        }
    }

    /**
     * Loads up to count stored messages older than startMsgId (or the newest ones when it is null)
     * and returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        int end = startMsgId == null ? messages.size() : indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - count);
        loadedFrom = Math.min(loadedFrom, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int count) {
        return loadMoreMsgFromDB(startMsgId, count);
    }

    synchronized void clear() {
        messages.clear();
        loadedFrom = 0;
    }

    /** Drops the loaded window, keeping the newest `keep` messages loaded. */
    synchronized void unload(int keep) {
        loadedFrom = Math.max(0, messages.size() - keep);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}

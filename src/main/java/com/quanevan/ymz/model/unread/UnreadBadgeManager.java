package com.quanevan.ymz.model.unread;

import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.quanevan.ymz.app.AppGlobals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Unread chat messages per conversation (a user's hx name or a group's hx id), and the red-dot
 * badges that show them. A badge can stand for one conversation (a grid cell) or for several (a
 * tab); it is shown while any of its conversations has unread messages.
 */
public class UnreadBadgeManager {

    // Badge views are held weakly, so a closed screen's views are not kept.
    private final Map<TextView, Set<String>> badges = new WeakHashMap<>();
    private final Map<TextView, Boolean> showCounts = new WeakHashMap<>();

    public int getUnreadCount(String conversationId) {
        EMConversation conversation = findConversation(conversationId);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    /**
     * Marks the conversation's messages as read and updates the badges.
     */
    public void clear(String conversationId) {
        EMConversation conversation = findConversation(conversationId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        notifyChanged();
    }

    /**
     * Binds the badge to the conversation. With append the conversation is added to those the
     * badge already stands for; otherwise it replaces them (a recycled cell). With showCount the
     * badge shows the number of unread messages, otherwise it is a plain dot.
     */
    public void update(TextView badge, String conversationId, boolean showCount, boolean append) {
        Set<String> ids = badges.get(badge);
        if (ids == null || !append) {
            ids = new HashSet<>();
            badges.put(badge, ids);
        }
        if (conversationId != null) {
            ids.add(conversationId);
        }
        showCounts.put(badge, showCount);
        refreshBadge(badge, ids);
    }

    /**
     * Hides the badge and stops updating it.
     */
    public void hideRedDot(TextView badge) {
        badges.remove(badge);
        showCounts.remove(badge);
        badge.setVisibility(View.GONE);
    }

    /**
     * Marks the pending friend requests as seen; the chat badges keep their unread counts.
     */
    public void clearRedDots() {
        AppGlobals.globalVars.hasFriendRequests = false;
    }

    /**
     * Shows the current unread counts on every badge.
     */
    public void notifyChanged() {
        for (Map.Entry<TextView, Set<String>> entry : new ArrayList<>(badges.entrySet())) {
            refreshBadge(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Forgets every badge (the user logged out).
     */
    public void reset() {
        badges.clear();
        showCounts.clear();
    }

    private void refreshBadge(TextView badge, Set<String> ids) {
        int count = 0;
        for (String id : ids) {
            count += getUnreadCount(id);
        }
        if (count > 0) {
            Boolean showCount = showCounts.get(badge);
            badge.setText(showCount != null && showCount ? String.valueOf(count) : "");
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private EMConversation findConversation(String conversationId) {
        if (conversationId == null) {
            return null;
        }
        return EMChatManager.getInstance().getAllConversations().get(conversationId);
    }
}

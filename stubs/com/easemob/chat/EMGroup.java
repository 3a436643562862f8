/*
 * Stand-in for the EaseMob chat SDK's EMGroup: a group's id, name, members, the members who
 * blocked its messages, and its posts.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    String groupName;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedBy = new LinkedHashSet<>();
    final List<EMMessage> posts = new ArrayList<>();

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Whether the logged-in account blocked this group's messages. */
    public boolean isMsgBlocked() {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (EMGroupManager.getInstance()) {
            return user != null && blockedBy.contains(user);
        }
    }
}

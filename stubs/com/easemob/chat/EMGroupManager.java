/*
 * Stand-in for the EaseMob chat SDK's EMGroupManager. The groups themselves are made by the app's
 * backend, which names them here (named); one it did not name comes into being, named by its id,
 * when an account first opens its conversation. Every account that opens it is a member: one who
 * opens it after others posted finds their earlier posts there (the backend made every group
 * member a member of its chat group). getGroup answers from the groups the backend made and the
 * logged-in account's loaded groups (loadAllGroups), getGroupFromServer from all groups.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new HashMap<>();
    /** per account: the ids of the groups loaded for it */
    private final Map<String, Set<String>> loadedGroups = new HashMap<>();
    /** the ids of the groups the backend made: the app opens them for their members only */
    private final Set<String> backendGroups = new LinkedHashSet<>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized EMGroup getGroup(String groupId) {
        String user = EMChatManager.getInstance().getCurrentUser();
        Set<String> loaded = user == null ? null : loadedGroups.get(user);
        return user != null && (backendGroups.contains(groupId) || loaded != null && loaded.contains(groupId)) ? groups.get(groupId) : null;
    }

    public synchronized void loadAllGroups() {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        Set<String> loaded = new LinkedHashSet<>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                loaded.add(group.getGroupId());
            }
        }
        loadedGroups.put(user, loaded);
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            throw new EaseMobException("not logged in");
        }
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        return group;
    }

    /** Stops delivering the group's messages to the logged-in account. */
    public synchronized void blockGroupMessage(String groupId) throws EaseMobException {
        memberGroup(groupId).blockedBy.add(EMChatManager.getInstance().getCurrentUser());
    }

    public synchronized void unblockGroupMessage(String groupId) throws EaseMobException {
        memberGroup(groupId).blockedBy.remove(EMChatManager.getInstance().getCurrentUser());
    }

    private EMGroup memberGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.members.contains(EMChatManager.getInstance().getCurrentUser())) {
            throw new EaseMobException("not a member of group " + groupId);
        }
        return group;
    }

    /** The app's backend made a chat group for one of its groups, or renamed it: the group's name. */
    public synchronized void named(String groupId, String groupName) {
        backendGroups.add(groupId);
        EMGroup group = groups.get(groupId);
        if (group == null) {
            groups.put(groupId, new EMGroup(groupId, groupName));
        } else {
            group.groupName = groupName;
        }
    }

    /** An account opened the group's conversation: it is a member from now on; returns the posts it has not got yet. */
    synchronized List<EMMessage> opened(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupId);
            groups.put(groupId, group);
        }
        boolean joined = group.members.add(user);
        Set<String> loaded = loadedGroups.get(user);
        if (loaded == null) {
            loaded = new LinkedHashSet<>();
            loadedGroups.put(user, loaded);
        }
        loaded.add(groupId);
        return joined ? new ArrayList<>(group.posts) : new ArrayList<EMMessage>();
    }

    /** A message delivered to the group, kept for members who open its conversation later. */
    synchronized void posted(String groupId, EMMessage message) {
        groups.get(groupId).posts.add(message);
    }

    /** The members a group message from sender goes to: not the sender, not those who blocked it. */
    synchronized Set<String> receivers(String groupId, String sender) {
        EMGroup group = groups.get(groupId);
        if (group == null || !group.members.contains(sender)) {
            return null;
        }
        Set<String> receivers = new LinkedHashSet<>(group.members);
        receivers.remove(sender);
        receivers.removeAll(group.blockedBy);
        return receivers;
    }
}

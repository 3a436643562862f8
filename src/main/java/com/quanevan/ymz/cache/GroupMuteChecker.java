/*
 * Runnable that fetches a chat group from the Easemob server by id and reports to the callback
 * whether the group's messages are blocked. The server call runs on whichever thread executes
 * this. An EaseMobException is printed and reported as false, as is a null group.
 */
package com.quanevan.ymz.cache;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.quanevan.common.cominterface.BooleanCallback;

class GroupMuteChecker implements Runnable {
    final ChatSessionManager host;
    final String groupId;
    final BooleanCallback callback;

    GroupMuteChecker(ChatSessionManager host, String groupId, BooleanCallback callback) {
        this.host = host;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void run() {
        EMGroup group = null;

        try {
            group = EMGroupManager.getInstance().getGroupFromServer(this.groupId);
        } catch (EaseMobException ex) {
            ex.printStackTrace();
        }

        this.callback.accept(group != null && group.isMsgBlocked());
    }
}

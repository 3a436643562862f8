/*
 * Stand-in for the EaseMob chat SDK's EMContactManager: the logged-in account's blacklist. Messages
 * from a blacklisted account are not delivered to it.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        EMChatManager.getInstance().addToBlacklist(username, both);
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        EMChatManager.getInstance().removeFromBlacklist(username);
    }
}

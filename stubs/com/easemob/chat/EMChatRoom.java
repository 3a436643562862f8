/*
 * Stand-in for the EaseMob chat SDK's EMChatRoom: a room's name and the accounts that joined it.
 */
package com.easemob.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMChatRoom {
    private final String name;
    final Set<String> members = new LinkedHashSet<>();

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stand-in for the EaseMob chat SDK's EMChat: the SDK's global switches. Only auto-login is set by
 * the app.
 */
package com.easemob.chat;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** The in-process chat service never restarts, so there is no login to repeat. */
    public void setAutoLogin(boolean autoLogin) {
    }
}

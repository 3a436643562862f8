/*
 * Stand-in for the EaseMob chat SDK's EMChat: the SDK's global switches. Only auto-login is set by
 * the app; the in-process chat service of this stand-in never restarts, so the flag is only kept.
 */
package com.easemob.chat;

public class EMChat {
    private static final EMChat instance = new EMChat();

    private boolean autoLogin = true;

    public static EMChat getInstance() {
        return instance;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}

/*
 * Stand-in for the EaseMob chat SDK's EMEventListener: receives the events it was registered for
 * with EMChatManager.registerEventListener.
 */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}

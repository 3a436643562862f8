/*
 * Stand-in for the EaseMob chat SDK's EMConnectionListener: told when the logged-in account connects
 * (at login) and disconnects (at logout).
 */
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}

/*
 * Configures MainActivity's push agent. It binds the device id as the exclusive "DeviceID" alias,
 * then installs the activity's notification-click handler and message handler. An exception is
 * printed and skips the steps after it.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ServiceConfig;

class PushAliasRunnable implements Runnable {
    final MainActivity activity;

    PushAliasRunnable(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        try {
            activity.pushAgent.addExclusiveAlias(ServiceConfig.sInst.deviceId, "DeviceID");
            activity.pushAgent.setNotificationClickHandler(activity.notificationClickHandler);
            activity.pushAgent.setMessageHandler(activity.messageHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

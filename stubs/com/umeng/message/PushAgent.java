/*
 * Stand-in for the Umeng push SDK: registration with a device token, an alias, and the handler a
 * pushed message is handed to. No push server is reached; receive() hands a message in as one would.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private boolean enabled;
    private String alias;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void enable() {
        enabled = true;
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        // The token comes at once and depends only on the package name; the SDK calls back later,
        // after registering with the push server, with a per-device token.
        callback.onRegistered(UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString());
    }

    public boolean addExclusiveAlias(String alias, String type) throws Exception {
        this.alias = type + ":" + alias;
        return true;
    }

    public String getAlias() {
        return alias;
    }

    /** A shown notification is never tapped here, so the handler is not called. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    /** A pushed message arriving: a custom one goes to the message handler, a notification is shown. */
    public void receive(UMessage msg) {
        if (!enabled) {
            return;
        }
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
            return;
        }
        Notification n = messageHandler.getNotification(context, msg);
        if (n != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(msg.hashCode(), n);
        }
    }
}

package com.quanevan.ymz.model.user;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.chat.EMMessage;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Updates the unread badges for a new chat message and shows a notification for it; a tap on the
 * notification opens the app.
 */
class MessageNotifyRunnable implements Runnable {
    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFICATION_ID = 1;

    final NewMessageListener listener;
    final EMMessage message;

    MessageNotifyRunnable(NewMessageListener listener, EMMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        AppGlobals.globalVars.fileManager.notifyChanged();

        Context context = listener.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags));
        }

        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(listener.textProvider.getTitle(message))
                .setContentText(listener.textProvider.getText(message))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

package com.quanevan.ymz.model.user;

import android.content.Context;
import android.os.Handler;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

/**
 * Hands each new chat message to the main thread, where it is announced.
 */
class NewMessageListener implements EMEventListener {
    final Context context;
    final NotificationTextProvider textProvider;
    final Handler handler;

    NewMessageListener(Context context, NotificationTextProvider textProvider, Handler handler) {
        this.context = context;
        this.textProvider = textProvider;
        this.handler = handler;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && event.getData() instanceof EMMessage) {
            handler.post(new MessageNotifyRunnable(this, (EMMessage) event.getData()));
        }
    }
}

package com.quanevan.ymz.model.user;

import android.content.Context;
import android.os.Handler;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

/**
 * The app's side of the chat SDK: once initialised, every chat message that arrives updates the
 * unread badges and raises a notification with the provider's texts.
 */
public class ChatHelper {
    final NotificationTextProvider textProvider;

    public ChatHelper(NotificationTextProvider textProvider) {
        this.textProvider = textProvider;
    }

    /**
     * Must run on the main thread: the chat SDK reports messages on its own thread, and they are
     * handled on this one.
     */
    public void onInit(Context context) {
        NewMessageListener listener = new NewMessageListener(context, textProvider, new Handler());
        EMChatManager.getInstance().registerEventListener(listener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }
}

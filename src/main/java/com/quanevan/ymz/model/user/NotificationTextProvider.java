package com.quanevan.ymz.model.user;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Title and text of the notification shown for a new chat message: the app's name, and the sender
 * (the nickname when the user cache knows the sender) with what was sent.
 */
public class NotificationTextProvider {
    private final Context context;

    public NotificationTextProvider(Context context) {
        this.context = context;
    }

    public String getTitle(EMMessage message) {
        return context.getString(R.string.app_name);
    }

    public String getText(EMMessage message) {
        String sender = message.getFrom();
        SUser user = AppGlobals.globalVars.dataStore.getUser(sender);
        if (user != null && user.nickname != null) {
            sender = user.nickname;
        }

        switch (message.getType()) {
            case TXT:
                return String.format("%s: %s", sender, ((TextMessageBody) message.getBody()).getMessage());
            case IMAGE:
                return String.format("%s发来一张图片", sender);
            case VOICE:
                return String.format("%s发来一段语音", sender);
            case LOCATION:
                return String.format("%s发来一个位置", sender);
            default:
                return String.format("%s发来一条消息", sender);
        }
    }
}

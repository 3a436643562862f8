/*
 * When a push notification carrying a custom action is clicked, shows the message's custom text in
 * a long toast; nothing else is opened.
 */
package com.quanevan.ymz.activity;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class CustomActionClickHandler extends UmengNotificationClickHandler {
    final MainActivity activity;

    CustomActionClickHandler(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }
}

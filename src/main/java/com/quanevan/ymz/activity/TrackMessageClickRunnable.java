/*
 * Runs on the thread whose Handler PushMessageHandler created. It reports the custom message as
 * clicked through UTrack using the activity's application context, then shows the message's custom
 * text in a long toast.
 */
package com.quanevan.ymz.activity;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class TrackMessageClickRunnable implements Runnable {
    final PushMessageHandler handler;
    final UMessage msg;
    final Context context;

    TrackMessageClickRunnable(PushMessageHandler parent, UMessage msg, Context context) {
        this.handler = parent;
        this.msg = msg;
        this.context = context;
    }


    @Override
    public void run() {
        UTrack.getInstance(handler.activity.getApplicationContext()).trackMsgClick(msg);
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }
}

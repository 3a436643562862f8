/*
 * Push message handler for MainActivity. Custom messages are tracked and shown as a toast through
 * TrackMessageClickRunnable. For each notification whose "lt" extra parses to 31000, it marks a
 * new notice, raises the badge count and notifies the file manager, then builds the notification
 * as usual.
 */
package com.quanevan.ymz.activity;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.quanevan.ymz.app.AppGlobals;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler extends UmengMessageHandler {
    final MainActivity activity;

    PushMessageHandler(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The Handler binds to the calling thread's Looper, so that thread must have one, and the
        // posted work runs there after this method returns.
        Handler handler = new Handler();
        handler.post(new TrackMessageClickRunnable(this, msg, context));
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        //收到通知
        if (isNoticeType(msg.extra.get("lt"))) {
            AppGlobals.globalVars.hasNewNotice = true;
            //通知角标加一
            AppGlobals.globalVars.newNoticeCount += 1;
            //改变角标
            AppGlobals.globalVars.fileManager.notifyChanged();
        }
        return super.getNotification(context, msg);
    }

    /**
     * A null or non-numeric value makes parseInt throw NumberFormatException and is treated as not
     * a notice.
     */
    private static boolean isNoticeType(String lt) {
        try {
            return Integer.parseInt(lt) == 31000;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

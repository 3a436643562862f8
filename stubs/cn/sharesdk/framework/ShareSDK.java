/*
 * Stand-in for the ShareSDK social sharing and sign-in SDK (not served by any registry): hands out the
 * platforms the app signs in with and shares to.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static boolean started;

    public static void initSDK(Context context) {
        started = true;
    }

    public static void stopSDK(Context context) {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static Platform getPlatform(Context context, String name) {
        if (QZone.NAME.equals(name)) {
            return new QZone(context);
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        }
        return null;
    }
}

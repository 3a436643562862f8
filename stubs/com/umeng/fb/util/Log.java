/*
 * Stand-in for the Umeng feedback SDK's log switch and logger.
 */
package com.umeng.fb.util;

public class Log {
    public static boolean LOG = false;

    public static void v(String tag, String msg) {
        if (LOG) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

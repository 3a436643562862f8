/*
 * Stand-in for the Umeng update SDK. The app's own startup check offers updates from its backend;
 * this one has no update server, so it only records that a check was asked for.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static int checks;

    /** There is no update to download, whole or in parts. */
    public static void setDeltaUpdate(boolean delta) {
    }

    public static void forceUpdate(Context context) {
        checks++;
    }

    public static int checks() {
        return checks;
    }
}

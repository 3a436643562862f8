package com.quanevan.ymz.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the QQ or WeChat app is installed, so their sign-in and binding options are
 * offered only when they can work.
 */
public class AppInstallChecker {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isPackageInstalled(context, WEIXIN_PACKAGE);
    }

    /**
     * WeChat, the app whose sign-in the login screen offers.
     */
    public static boolean isInstalled(Context context) {
        return isWeixinInstalled(context);
    }

    /**
     * Any package name works; the two constants above are the only callers.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

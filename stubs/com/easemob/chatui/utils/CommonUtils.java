/*
 * Stand-in for the EaseMob chat UI's CommonUtils: only the external storage check is used.
 */
package com.easemob.chatui.utils;

import android.os.Environment;

public class CommonUtils {
    /** Whether external storage (the "SD card") is mounted. */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

/*
 * Stand-in for the Umeng feedback SDK's log switch (the stand-in logs nothing).
 */
package com.umeng.fb.util;

public class Log {
    public static boolean LOG = false;
}

/*
 * Static holder for an application Context and app name; init must be called before isPortrait,
 * which reads the orientation from that context.
 */
package com.quanevan.chat;

import android.content.Context;
import android.content.res.Configuration;

public class ChatEnv {

    private static Context context;
    public static String appName;

    public static void init(Context context){
        ChatEnv.context = context;
    }

    public static boolean isPortrait(){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}

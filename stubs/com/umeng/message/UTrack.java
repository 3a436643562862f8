/*
 * Stand-in for the Umeng push SDK's click tracking: the clicks are counted in this process.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static final UTrack instance = new UTrack();
    private final List<UMessage> clicked = new ArrayList<UMessage>();

    public static UTrack getInstance(Context context) {
        return instance;
    }

    public synchronized void trackMsgClick(UMessage msg) {
        clicked.add(msg);
    }

    public synchronized List<UMessage> clicked() {
        return new ArrayList<UMessage>(clicked);
    }
}

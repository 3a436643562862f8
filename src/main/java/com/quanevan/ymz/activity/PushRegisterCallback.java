/*
 * Logs the device token returned by Umeng push registration under the tag "umeng" at verbose
 * level.
 */
package com.quanevan.ymz.activity;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onRegistered(String token) {
        Log.v("umeng", "token : " + token);
    }
}

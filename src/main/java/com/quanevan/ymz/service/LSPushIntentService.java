/*
 * Receives push messages through the Umeng base intent service; onMessage has an empty body, so
 * incoming intents get no handling here.
 */
package com.quanevan.ymz.service;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;

/**
 * @description  消息响应处理
 */
public class LSPushIntentService extends UmengBaseIntentService {

    private static final String TAG = LSPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {

    }
}

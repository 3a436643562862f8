/*
 * Adds nothing to ServiceBase beyond a constructor that forwards the Handler.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.ServiceBase;

public class SocialBaseService extends ServiceBase {

    public SocialBaseService(Handler handler) {
        super(handler);
    }
}

/*
 * Finishes the MainActivity held by the given profile callback once logout succeeds; on failure
 * the activity stays open.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

class LogoutFinishCallback implements BooleanCallback {
    final ProfileResponseCallback profileCallback;

    LogoutFinishCallback(ProfileResponseCallback callback) {
        this.profileCallback = callback;
    }

    @Override
    public void accept(boolean success) {
        if (success)
            profileCallback.activity.finish();
    }
}

package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Opens the login screen only when connect is true. Otherwise it stays on this screen.
 */
class LoginRedirectCallback implements BooleanCallback {
    final BindMobileActivity activity;

    LoginRedirectCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(boolean connect) {
        if(connect) {
            activity.startActivity(new Intent(activity, AppGlobals.activityTargets.loginActivity));
            activity.finish();
        }
    }
}

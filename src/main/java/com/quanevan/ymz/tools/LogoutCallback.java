/*
 * Handles the server's logout reply: closes the waiting dialog from AppUtils.logout, logs any
 * failure, reports true, clears global state and restarts the app.
 */
package com.quanevan.ymz.tools;

import android.content.Context;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;

final class LogoutCallback implements ResponseListener<ServiceResponse> {

    final LoadingDialog.WaitingDialog dialog;
    final BooleanCallback callback;
    final Context context;

    LogoutCallback( LoadingDialog.WaitingDialog dialog, BooleanCallback callback, Context context ) {
        this.dialog   = dialog;
        this.callback = callback;
        this.context  = context;
    }

    @Override
    public void onResult( ServiceResponse resp, Exception e ) {
        dialog.dismiss();

        try {
            ResponseHelper.logFailure( resp, e, "logout" );
            // True is reported whatever the server said, since the local session ends anyway.
            callback.accept( true );
            AppGlobals.logout();
        }
        finally {
            // In finally so the app restarts even when the callback or the global logout throws.
            AppUtils.restartApp( context );
        }
    }
}

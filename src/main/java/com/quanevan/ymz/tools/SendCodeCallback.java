/*
 * Shows a toast for the reply to a verification-code request and passes whether the code was sent
 * to the caller.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * 发送验证码回调
 */
class SendCodeCallback implements ResponseListener<ServiceResponse> {

    final AccountHelper host;
    final BooleanCallback callback;

    SendCodeCallback( AccountHelper host, BooleanCallback callback ) {
        this.host            = host;
        this.callback        = callback;
    }


    @Override
    public void onResult( ServiceResponse resp, Exception e ) {

        // A transport error shows a fixed message; otherwise success shows a fixed confirmation
        // and any other result shows the server's message.
        if( e != null ) {
            Toast.makeText( host.context, "发送验证码失败", Toast.LENGTH_LONG ).show();
        }
        else {
            String message = resp.isSucess() ? "验证码已发送" : resp.message;
            Toast.makeText( host.context, message, Toast.LENGTH_SHORT ).show();
        }

        // True only with no exception and a successful response.
        boolean sccess = e == null && resp.isSucess();
        callback.accept( sccess );
    }

}

/*
 * Shows a toast for the reply to a profile update and passes success or failure to the caller.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;

/**
 * 设置用户资料的回调
 */
class SetUserCallback implements ResponseListener<AuthResponse> {

    final AccountHelper host;
    final BooleanCallback callback;

    SetUserCallback( AccountHelper host, BooleanCallback callback ) {
        this.host     = host;
        this.callback = callback;
    }


    @Override
    public void onResult( AuthResponse resp, Exception e ) {

        // On a server-side failure the server's message is shown; a transport error shows a fixed
        // retry message for longer.
        if( e == null) {
            if( resp.isSucess() ) {
                Toast.makeText( host.context, "设置用户成功", Toast.LENGTH_SHORT ).show();
            }
            else {
                Toast.makeText( host.context, resp.message, Toast.LENGTH_SHORT ).show();
            }
        }
        else {
            Toast.makeText( host.context, "设置用户失败，请稍后重试", Toast.LENGTH_LONG ).show();
        }
        // The same condition that chose the toast decides the callback result.
        boolean result = e == null && resp.isSucess();
        callback.accept( result );
    }

}

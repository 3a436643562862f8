/*
 * Turns the server's registration reply into a toast and passes success or failure to the caller.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;

/**
 * 注册回调
 */
class RegisterCallback implements ResponseListener<AuthResponse> {

    final AccountHelper host;
    final BooleanCallback callback;

    RegisterCallback( AccountHelper host, BooleanCallback callback ) {
        this.host     = host;
        this.callback = callback;
    }


    @Override
    public void onResult( AuthResponse resp, Exception e ) {

        if( e == null ) {
            // -2001 means the user name is taken; 0 shows the success toast, and every other code
            // or a transport error shows a generic failure.
            if( resp.code == -2001 ) {
                Toast.makeText( host.context, "该用户名已存在,请使用其他用户名", Toast.LENGTH_LONG ).show();
            }
            else if( resp.code == 0 ) {
                Toast.makeText( host.context, "注册成功", Toast.LENGTH_LONG ).show();
            }
            else {
                Toast.makeText( host.context, "注册失败，请稍后重试", Toast.LENGTH_LONG ).show();
            }
        }
        else {
            Toast.makeText( host.context, "注册失败，请稍后重试", Toast.LENGTH_LONG ).show();
        }
        // The result comes from isSucess(), not from the code checked above; when e is null, resp
        // must be non-null.
        callback.accept( e == null && resp.isSucess() );
    }
}

/*
 * Turns the server's password-reset reply into a toast chosen by result code and passes success or
 * failure to the caller.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * 重置密码服务器返回的回调
 */
class ResetPasswordCallback implements ResponseListener<ServiceResponse> {

    final AccountHelper host;
    final BooleanCallback callback;

    ResetPasswordCallback( AccountHelper host, BooleanCallback callback ) {
        this.host     = host;
        this.callback = callback;
    }


    @Override
    public void onResult( ServiceResponse resp, Exception e ) {

        if( e == null ) {
            // -2010 and -3100 get fixed phone-number messages, -2004 shows the server's own
            // message, 0 reports success and -2 a retryable failure; any other code shows no toast
            // but still reaches the callback.
            switch( resp.code ) {
                case -2010://手机号没有验证
                    Toast.makeText( host.context, "手机号没有验证，不能通过手机号找回密码", Toast.LENGTH_LONG ).show();
                    break;
                case -2004:
                    Toast.makeText( host.context, resp.message, Toast.LENGTH_LONG ).show();
                    break;
                case -3100://手机号没有注册
                    Toast.makeText( host.context, "手机号没有注册", Toast.LENGTH_LONG ).show();
                    break;
                case 0:
                    Toast.makeText( host.context, "重置成功", Toast.LENGTH_LONG ).show();
                    break;
                case -2:
                    Toast.makeText( host.context, "重置失败，请稍后重试", Toast.LENGTH_LONG ).show();
                    break;
                default:
                    break;
            }
        }
        else {
            Toast.makeText( host.context, "重置失败，请稍后重试", Toast.LENGTH_LONG ).show();
        }
        // The result depends on isSucess() alone; when e is null, resp is assumed to be non-null.
        callback.accept( e == null && resp.isSucess() );
    }
}

/*
 * Handles the reply to a request for a binding SMS code.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class BindCodeCallback implements ResponseListener<ServiceResponse> {
    final BindMobileActivity activity;

    BindCodeCallback(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ServiceResponse response, Exception e) {
        if (response != null && response.isSucess() && e == null) {
            Toast.makeText(activity, "已发送", Toast.LENGTH_LONG).show();
        } else if (response != null && response.code == -2008) {
            Toast.makeText(activity, "已经绑定该手机号", Toast.LENGTH_LONG).show();
            activity.closeActivity();
        } else if (response != null && response.code == -2007) {
            Toast.makeText(activity, "该手机号已经被其他用户绑定，请更换手机号并重试", Toast.LENGTH_LONG).show();
            activity.getCodeButton.reset();
        } else {
            // The toast text is the server message if there is a response, otherwise the exception
            // message; the button is reset in this case too.
            Toast.makeText(activity, response != null ? response.message : (e != null ? e.getMessage() : null), Toast.LENGTH_LONG).show();
            activity.getCodeButton.reset();
        }
    }
}

/*
 * Reports the result of binding a mobile number to the account.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class BindCallback implements ResponseListener<ServiceResponse> {
	final BindMobileActivity activity;
	
	BindCallback(BindMobileActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onResult(ServiceResponse response2, Exception e) {
        // The response must be non-null and successful, and there must be no exception.
        if (response2 != null && response2.isSucess() && e == null) {
            Toast.makeText(activity, "绑定成功", Toast.LENGTH_LONG).show();
            activity.closeActivity();
        }else if (response2 != null && response2.code == -2008) {
            Toast.makeText(activity, "已经绑定该手机号", Toast.LENGTH_LONG).show();
            activity.closeActivity();
        }		
        else if (response2!=null)
            Toast.makeText(activity, response2.message, Toast.LENGTH_LONG).show();
    }
}

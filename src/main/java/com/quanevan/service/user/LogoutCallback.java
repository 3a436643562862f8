/*
 * Wraps the caller's listener for logout. When there is no exception and the response reports
 * success, it sets the shared token to an empty string. In every case it then forwards the result
 * and the exception unchanged to the wrapped listener.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceResponse;

class LogoutCallback implements ResponseListener<ServiceResponse> {
	final UserService service;
	final ResponseListener callback;

	LogoutCallback(UserService service, ResponseListener callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onResult(ServiceResponse result, Exception e) {
		if (e == null && result.isSucess()) {
			ServiceConfig.sInst.token = "";
		}
		callback.onResult(result, e);
	}
}

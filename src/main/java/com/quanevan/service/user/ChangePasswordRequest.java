/*
 * Builds an authenticated PUT request whose JSON body carries the old password, the new password
 * and the repeated new password. UserService.changePassword creates it with the ChangePassword
 * modifier and hands it to RunInThread, and the response reaches the callback through the
 * service's handler.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.model.gson_ChangePasswordOption;

class ChangePasswordRequest extends JsonServiceRunnable<ServiceResponse> {
	final UserService service;
	final ResponseListener callback;
	final String oldPassword;
	final String newPassword;
	final String repeatNewPassword;

	ChangePasswordRequest(UserService service, String url, String modifier, Class<ServiceResponse> clazz, ResponseListener callback,
                          String oldPassword, String newPassword, String repeatNewPassword) {
		super(url, modifier, clazz);
		this.service = service;
		this.callback = callback;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.repeatNewPassword = repeatNewPassword;

		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.put());
		// The token header ties the change to the current session. The three password strings go
		// into the body exactly as given, and this class never compares the new password with the
		// repeated one.
		addTokenHeader();

		gson_ChangePasswordOption argu = new gson_ChangePasswordOption();
		argu.ChangePasswordOption.oldPassword = oldPassword;
		argu.ChangePasswordOption.newPassword = newPassword;
		argu.ChangePasswordOption.repeatNewPassword = repeatNewPassword;
		setJsonBody(argu);
	}
}

/*
 * Builds an unauthenticated POST to the user URL with a trailing slash. Its JSON body carries the
 * username, both password entries and the register type. UserService.registerWithoutSmsCode
 * creates it and hands it to RunInThread.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.gson_RegisterOption;

class RegisterRequest extends JsonServiceRunnable<AuthResponse> {
	final UserService service;
	final ResponseListener callback;
	final String username, password, repassword, registerType;

	RegisterRequest(UserService service, String url, Class<AuthResponse> responseClazz, ResponseListener callback,
                    String username, String password, String repassword, String registerType) {
		super(url, responseClazz);
		this.service = service;
		this.callback = callback;
		this.username = username;
		this.password = password;
		this.repassword = repassword;
		this.registerType = registerType;

		gson_RegisterOption registerBody = new gson_RegisterOption();

		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.post());

        // Only four fields of RegisterOption are filled in. Unlike RegisterWithSmsCodeRequest,
        // this class never assigns smsCode.
        registerBody.RegisterOption.username = username;
		registerBody.RegisterOption.password = password;
		registerBody.RegisterOption.repassword = repassword;
		registerBody.RegisterOption.registerType = registerType;

		setJsonBody(registerBody);
	}
}

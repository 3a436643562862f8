/*
 * Builds the same unauthenticated registration POST as RegisterRequest, but also writes the SMS
 * code into the body. UserService.registerWithSmsCode creates it with the user URL plus a trailing
 * slash, and UserService.register reaches it by passing an empty code.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.gson_RegisterOption;

class RegisterWithSmsCodeRequest extends JsonServiceRunnable<AuthResponse> {
	final UserService service;
	final ResponseListener callback;
	final String username, password, repassword, registerType, smsCode;

	RegisterWithSmsCodeRequest(UserService service, String url, Class<AuthResponse> responseClazz, ResponseListener callback,
                               String username, String password, String repassword, String registerType, String smsCode) {
		super(url, responseClazz);
		this.service = service;
		this.callback = callback;
		this.username = username;
		this.password = password;
		this.repassword = repassword;
		this.registerType = registerType;
		this.smsCode = smsCode;

		gson_RegisterOption registerBody = new gson_RegisterOption();

		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.post());

        registerBody.RegisterOption.username = username;
		registerBody.RegisterOption.password = password;
		registerBody.RegisterOption.repassword = repassword;
		registerBody.RegisterOption.registerType = registerType;
		// smsCode is copied exactly as given. When the call comes through register, the empty
		// string is therefore sent as an empty value in the JSON body.
		registerBody.RegisterOption.smsCode = smsCode;

		setJsonBody(registerBody);
	}
}

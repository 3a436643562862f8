/*
 * Builds a PUT request whose JSON body carries the OAuth provider, access token and open id.
 * UserService.oauthLogin creates it with the OAuthLogin modifier and runs it, and the result is
 * posted through the service handler to the callback.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.gson_OAuthLogin;

class OAuthLoginRequest extends JsonServiceRunnable<AuthResponse> {
	final UserService service;
	final String authProvider, accessToken, openId;
	final ResponseListener callback;
	final boolean autoLogin;
	OAuthLoginRequest(UserService service, String url, String modifier, Class<AuthResponse> oAuthLoginResponseClass,
			String authProvider, String accessToken, String openId, ResponseListener callback, boolean autoLogin) {
		super(url, modifier, oAuthLoginResponseClass);
		this.service = service;
		this.authProvider = authProvider;
		this.accessToken = accessToken;
		this.openId = openId;
		this.callback = callback;
		this.autoLogin = autoLogin;
	
		gson_OAuthLogin option = new gson_OAuthLogin();
		option.OAuthOption.authProvider = authProvider;
		option.OAuthOption.accessToken = accessToken;
		option.OAuthOption.openId = openId;
	
		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.put());
		setJsonBody(option);
		// The token header is added only when autoLogin is true. oauthLogin passes this flag from
		// its isPerformLogin argument; when it is false, the request goes out with no token
		// header.
		if (autoLogin) {
			addTokenHeader();
		}
	}
}

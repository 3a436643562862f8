package com.quanevan.service.common;

/**
 * A call to one api of a service: baseUrl + "/" + api.
 */
public class ServiceRequest<RESPONSE_TYPE> extends ServicePostRunnable<RESPONSE_TYPE> {

	public ServiceRequest(String baseUrl, String api, Class<RESPONSE_TYPE> responseType) {
		// api is handed on as ServicePostRunnable's action argument.
		super(baseUrl, api, responseType);
	}
}

package com.quanevan.service.common;

import com.google.gson.Gson;

/**
 * Request whose body may be given as an object; it is sent as its Gson JSON form.
 */
public class ServicePostRunnable<RESPONSE_TYPE> extends ServiceRunnable<RESPONSE_TYPE> {

	public ServicePostRunnable(String url, String action, Class<RESPONSE_TYPE> responseType) {
		super(url, action, responseType);
	}

	/**
	 * Overloads the String setBody; a String argument still takes that overload, not this one.
	 */
	public void setBody(Object body) {
		setBody(new Gson().toJson(body));
	}
}

/*
 * A ServiceRunnable whose request body is set by serializing any object to JSON with its own Gson
 * instance.
 */
package com.quanevan.service.common;

import com.google.gson.Gson;

public class JsonServiceRunnable<RESPONSE_TYPE> extends ServiceRunnable<RESPONSE_TYPE> {
	Gson gson = new Gson();

	public JsonServiceRunnable(String baseServer, Class<RESPONSE_TYPE> clazz) {
		super(baseServer, clazz);
	}

	public JsonServiceRunnable(String baseServer, String relativeUrl, Class<RESPONSE_TYPE> clazz) {
		super(baseServer, relativeUrl, clazz);
	}

	public void setJsonBody(Object obj) {
		// Gson serializes the object's fields; a null obj becomes the text "null".
		setBody(gson.toJson(obj));
	}
}

/*
 * Builds an authenticated POST whose JSON body wraps the given SLocation under a Location field.
 * UserService.setLocation creates it with the SetLocation modifier and runs it, and the result is
 * reported through the service handler to the callback.
 */
package com.quanevan.service.user;

import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.model.SLocation;
import com.quanevan.service.user.model.gson_Location;

class SetLocationRequest extends JsonServiceRunnable<ServiceResponse> {
	final UserService service;
	final ResponseListener callback;
	final SLocation location;

	SetLocationRequest(UserService service, String path, String modifier, Class<ServiceResponse> clazz, SLocation location, ResponseListener callback) {
		super(path, modifier, clazz);
		this.service = service;
		this.location = location;
		this.callback = callback;
		gson_Location locationOption = new gson_Location();
		// The caller's SLocation is stored by reference, not copied, so the body and the location
		// field hold the same object.
		locationOption.Location = location;
		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.post());
		setJsonBody(locationOption);
		addTokenHeader();
	}
}

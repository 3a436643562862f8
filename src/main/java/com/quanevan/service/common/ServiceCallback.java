package com.quanevan.service.common;

/**
 * A listener handed to a service call.
 */
public interface ServiceCallback<RESPONSE_TYPE> extends ResponseListener<RESPONSE_TYPE> {
}

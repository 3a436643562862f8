/*
 * Callback that receives either a parsed response or an exception.
 */
package com.quanevan.service.common;

public interface ResponseListener<RESPONSE_TYPE>
{
	void onResult(RESPONSE_TYPE response, Exception ex);
}

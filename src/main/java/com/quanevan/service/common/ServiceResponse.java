/*
 * Status envelope whose code field decides the outcome: 0 is success, -1 an internal error, -1001
 * an invalid token.
 */
package com.quanevan.service.common;

public class ServiceResponse {
	public boolean isInvalidToken() {
		return code == -1001;
	}

	public boolean isServiceInternalError() {
		return code == -1;
	}

	public boolean isSucess() {
		return code == 0;
	}

	public int code;
	public String message;
}

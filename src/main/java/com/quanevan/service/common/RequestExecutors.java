/*
 * Gives each HTTP method a RequestExecutor by wrapping the matching RequestSenderFactory sender in
 * one adapter, so callers see HttpException as the only checked failure. The url, body, headers
 * and multipart entity pass unchanged to the sender.
 */
package com.quanevan.service.common;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * The HTTP method a ServiceRunnable is sent with, one executor per method over RequestSenderFactory.
 */
public class RequestExecutors {

	public interface RequestExecutor {
		String execute(String url, String body, Header[] headers, MultipartEntity entity) throws HttpException;
	}

	public static RequestExecutor get() {
		return over(RequestSenderFactory.forGet());
	}

	public static RequestExecutor post() {
		return over(RequestSenderFactory.forPostJson());
	}

	public static RequestExecutor put() {
		return over(RequestSenderFactory.forPut());
	}

	public static RequestExecutor delete() {
		return over(RequestSenderFactory.forDelete());
	}

	public static RequestExecutor upload() {
		return over(RequestSenderFactory.forMultipart());
	}

	/**
	 * The anonymous executor captures the sender, so it stays bound to the sender it was built
	 * over.
	 */
	private static RequestExecutor over(final RequestSenderFactory.RequestSender sender) {
		return new RequestExecutor() {
			@Override
			public String execute(String url, String body, Header[] headers, MultipartEntity entity) throws HttpException {
				// The IOException's toString becomes the message and the exception stays as the
				// cause.
				try {
					return sender.send(url, body, headers, entity);
				} catch (IOException e) {
					// ServiceRunnable.run reports it to the listener as the error
					throw new HttpException(e.toString(), e);
				}
			}
		};
	}
}

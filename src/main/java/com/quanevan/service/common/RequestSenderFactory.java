/*
 * Maps each HTTP method to a RequestSender, so callers can send any request through one send
 * signature. Each forX method lazily creates its sender once and returns the same object
 * afterwards; the senders hold no state and build a new HttpRequester for every call. Every send
 * takes the same four arguments but uses only what its method needs: GET and DELETE use the URL
 * and headers, JSON POST and PUT add the JSON string, and multipart POST adds the entity.
 */
package com.quanevan.service.common;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.entity.mime.MultipartEntity;

public class RequestSenderFactory {

	static GetRequestSender getSender = null;
	static PostJsonRequestSender postJsonSender = null;
	static PutRequestSender putSender = null;
	static DeleteRequestSender deleteSender = null;
	static MultipartRequestSender multipartSender = null;

	public static RequestSender forGet() {
		// Created on first call, without synchronization.
		if (getSender == null) {
			getSender = new GetRequestSender();
		}
		return getSender;
	}

	public static RequestSender forPostJson() {
		if (postJsonSender == null) {
			postJsonSender = new PostJsonRequestSender();
		}
		return postJsonSender;
	}

	public static RequestSender forPut() {
		if (putSender == null) {
			putSender = new PutRequestSender();
		}
		return putSender;
	}

	public static RequestSender forDelete() {
		if (deleteSender == null) {
			deleteSender = new DeleteRequestSender();
		}
		return deleteSender;
	}

	public static RequestSender forMultipart() {
		if (multipartSender == null) {
			multipartSender = new MultipartRequestSender();
		}
		return multipartSender;
	}

	public static interface RequestSender {
		/**
		 * A method ignores the arguments it does not use, so callers may pass null for them, e.g.
		 * the entity for a GET.
		 */
		String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException;
	}

	public static class GetRequestSender implements RequestSender {
		@Override
		public String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException {
			return new HttpRequester(endPointUrl).get(header);
		}
	}

	public static class PostJsonRequestSender implements RequestSender {
		@Override
		public String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException {
			// Goes through postJson, not post, so the multipart entity argument is ignored.
			return new HttpRequester(endPointUrl).postJson(requestJson, header);
		}
	}

	public static class PutRequestSender implements RequestSender {
		@Override
		public String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException {
			return new HttpRequester(endPointUrl).put(requestJson, header);
		}
	}

	public static class DeleteRequestSender implements RequestSender {
		@Override
		public String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException {
			// requestJson is dropped, because DELETE sends headers only.
			return new HttpRequester(endPointUrl).delete(header);
		}
	}

	public static class MultipartRequestSender implements RequestSender {
		@Override
		public String send(String endPointUrl, String requestJson, Header[] header, MultipartEntity entity) throws HttpException, IOException {
			return new HttpRequester(endPointUrl).post(header, entity);
		}
	}

}

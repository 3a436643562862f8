/*
 * Sends one HTTP request per call to the URL given at construction and returns the response body
 * as a string. Each of put, get, post, postJson and delete builds its request, adds the caller's
 * headers after any default Content-Type, runs it on a fresh client from createClient, and applies
 * the same status rule. Codes of 400 and above throw HttpException, except 401 and 500, whose
 * bodies are returned like a success for the caller to inspect. Request bodies use the platform
 * default charset, while responses are decoded as UTF-8.
 */
package com.quanevan.service.common;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequester {

	private static String LOG_TAG = "LSHttpClient";
	private String url;
	/**
	 * This charset applies to request bodies only; it is taken from the platform default, which
	 * may differ from the UTF-8 used to decode responses.
	 */
	private String charset = Charset.defaultCharset().displayName();

	/**
	 * The URL is fixed per instance; the senders in RequestSenderFactory create one instance for
	 * each request.
	 */
	public HttpRequester(String url) {
		this.url = url;
	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager
	 * that maps http to port 80, and https to 443 with the standard SSL socket factory. Any
	 * exception during setup falls back to a plain DefaultHttpClient with library defaults. Every
	 * call creates a new client, so no connections are pooled across requests.
	 */
	public static HttpClient createClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager tsccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(tsccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	// //////////////////////////////////////////////////////PUT////////////////////////////////////////////////////////////////////////////////////////

	public String put(String bodyJson, Header[] header) throws HttpException, IOException {
		Log.v(LOG_TAG, "PUT " + url);
		// The whole body is logged at verbose level, and the loop below logs each header value
		// too.
		Log.v(LOG_TAG, "REQUEST " + bodyJson);

		HttpPut httpPost = new HttpPut(url);
		// The default JSON Content-Type goes first; caller headers are appended rather than
		// replacing it, so a caller Content-Type yields two.
		httpPost.addHeader(new BasicHeader("Content-Type", "application/json"));
		if (header != null) {
			for (Header h : header) {
				Log.v(LOG_TAG, "HEADER " + h.getName() + ":" + h.getValue());
				httpPost.addHeader(h);
			}
		}
		// StringEntity encodes bodyJson with the instance charset, not necessarily UTF-8.
		StringEntity localStringEntity = new StringEntity(bodyJson, this.charset);
		httpPost.setEntity(localStringEntity);

		HttpClient client = createClient();

		HttpResponse localHttpResponse = client.execute(httpPost);
		int statusCode = localHttpResponse.getStatusLine().getStatusCode();
		// The body is read before the status check, so it is consumed even when the call then
		// throws.
		String result = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");

		// Example: 404 throws with the status line as its message, while 401, 500 and any code
		// below 400 return the body.
		if (statusCode >= 400 && statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && statusCode != HttpStatus.SC_UNAUTHORIZED) {
			throw (new HttpException(localHttpResponse.getStatusLine().toString()));
		} else {
			// Logging happens only on the non-throwing path; failures surface only through the
			// exception.
			Log.v(LOG_TAG, "STATUS " + statusCode + " " + localHttpResponse.getStatusLine());
			Log.v(LOG_TAG, result);
			return result;
		}
	}

	// //////////////////////////////////////////////////////GET////////////////////////////////////////////////////////////////////////////////////////

	public String get(Header[] header) throws HttpException, IOException {
		Log.v(LOG_TAG, "GET " + url);

		// Headers only; a GET carries no body and no default Content-Type.
		HttpGet httpRequest = new HttpGet(url);
		if (header != null) {
			for (Header h : header) {
				Log.v(LOG_TAG, "HEADER " + h.getName() + ":" + h.getValue());
				httpRequest.addHeader(h);
			}
		}

		HttpClient client = createClient();

		HttpResponse localHttpResponse = client.execute(httpRequest);
		int statusCode = localHttpResponse.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");

		if (statusCode >= 400 && statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && statusCode != HttpStatus.SC_UNAUTHORIZED) {
			throw (new HttpException(localHttpResponse.getStatusLine().toString()));
		} else {
			Log.v(LOG_TAG, "STATUS " + statusCode + " " + localHttpResponse.getStatusLine());
			Log.v(LOG_TAG, result);
			return result;
		}
	}

	// //////////////////////////////////////////////////////POST////////////////////////////////////////////////////////////////////////////////////////

	public String post(Header[] header, MultipartEntity multiEntity) throws HttpException, IOException {
		Log.v(LOG_TAG, "POST " + url);

		// No Content-Type is set here; the multipart entity supplies its own, including the
		// boundary.
		HttpPost httpRequest = new HttpPost(url);
		if (header != null) {
			for (Header h : header) {
				Log.v(LOG_TAG, "HEADER " + h.getName() + ":" + h.getValue());
				httpRequest.addHeader(h);
			}
		}
		httpRequest.setEntity(multiEntity);

		HttpClient client = createClient();

		HttpResponse localHttpResponse = client.execute(httpRequest);
		int statusCode = localHttpResponse.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");

		if (statusCode >= 400 && statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && statusCode != HttpStatus.SC_UNAUTHORIZED) {
			throw (new HttpException(localHttpResponse.getStatusLine().toString()));
		} else {
			Log.v(LOG_TAG, "STATUS " + statusCode + " " + localHttpResponse.getStatusLine());
			Log.v(LOG_TAG, result);
			return result;
		}
	}

	/**
	 * Posts a JSON string with the default JSON header placed first; the response handling matches
	 * put.
	 */
	public String postJson(String jsonRequest, Header[] header) throws HttpException, IOException {
		Log.v(LOG_TAG, "POST " + url);

		HttpPost httpRequest = new HttpPost(url);
		httpRequest.addHeader(new BasicHeader("Content-Type", "application/json"));
		if (header != null) {
			for (Header h : header) {
				Log.v(LOG_TAG, "HEADER " + h.getName() + ":" + h.getValue());
				httpRequest.addHeader(h);
			}
		}

		Log.v(LOG_TAG, "REQUEST " + jsonRequest);
		StringEntity localStringEntity = new StringEntity(jsonRequest, charset);
		localStringEntity.setContentType("application/x-www-form-urlencoded");
		httpRequest.setEntity(localStringEntity);

		HttpClient client = createClient();

		HttpResponse localHttpResponse = client.execute(httpRequest);
		int statusCode = localHttpResponse.getStatusLine().getStatusCode();
		String result = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");

		if (statusCode >= 400 && statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && statusCode != HttpStatus.SC_UNAUTHORIZED) {
			throw (new HttpException(localHttpResponse.getStatusLine().toString()));
		} else {
			Log.v(LOG_TAG, "STATUS " + statusCode + " " + localHttpResponse.getStatusLine());
			Log.v(LOG_TAG, result);
			return result;
		}
	}

	// //////////////////////////////////////////////////////DELETE////////////////////////////////////////////////////////////////////////////////////////

	public String delete(Header[] header) throws HttpException, IOException {
		Log.v(LOG_TAG, "DELETE " + url);

		HttpDelete httpRequest = new HttpDelete(url);
		httpRequest.addHeader(new BasicHeader("Content-Type", "application/json"));

		if (header != null) {
			for (Header h : header) {
				Log.v(LOG_TAG, "HEADER " + h.getName() + ":" + h.getValue());
				httpRequest.addHeader(h);
			}
		}
		HttpClient client = createClient();

		HttpResponse localHttpResponse = client.execute(httpRequest);
		// A DELETE response may carry no entity, so a missing one yields an empty string instead
		// of being read.
		String result = localHttpResponse.getEntity() == null ? "" : EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
		int statusCode = localHttpResponse.getStatusLine().getStatusCode();

		if (statusCode >= 400 && statusCode != HttpStatus.SC_INTERNAL_SERVER_ERROR && statusCode != HttpStatus.SC_UNAUTHORIZED) {
			throw (new HttpException(localHttpResponse.getStatusLine().toString()));
		} else {
			// Unlike the other methods, the body itself is not logged on success.
			Log.v(LOG_TAG, "STATUS " + statusCode + " " + localHttpResponse.getStatusLine());
			return result;
		}
	}

}

/*
 * One HTTP request that runs on a worker thread and reports back through a Handler. Callers build
 * it with a URL, path segments, query parameters, headers, and a string body or multipart parts,
 * then set a handler, executor and listener before run. run hands the URL, body, headers and
 * multipart entity to the executor and parses the returned string with Gson into the response
 * class. It then posts a SuccessNotifier or an ErrorNotifier to the handler, so the listener is
 * called on the handler's thread.
 */
package com.quanevan.service.common;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicHeader;

public class ServiceRunnable<RESPONSE_TYPE> implements Runnable {
	private Handler handler = null;
	private String body = "";
	private MultipartEntity multipartEntity;
	protected String url;
	/**
	 * Accumulated query string, which starts with "?" once the first parameter is added; while it
	 * is empty the bare URL is used.
	 */
	protected StringBuilder queryParams = new StringBuilder();
	
	private Class<RESPONSE_TYPE> responseType;
	/**
	 * Read by SuccessNotifier and ErrorNotifier, so it must be set before run.
	 */
	ResponseListener<RESPONSE_TYPE> responseListener;
	
	private RequestExecutors.RequestExecutor requestExecutor;
	
	//request headers
    protected ArrayList<Header> headers = null;



    public ServiceRunnable(String url, Class<RESPONSE_TYPE> responseType)
	{
		this.responseType = responseType;
		this.url = url;
		addDefaultHeaders();
	
	}
	/**
	 * Appends action as a path segment. For example, a URL ending in /users with the action
	 * diary_entries becomes .../users/diary_entries.
	 */
	public ServiceRunnable(String url, String action, Class<RESPONSE_TYPE> responseType)
	{
		this.responseType = responseType;
		this.url = url;
        appendPath(action);
		addDefaultHeaders();

	}

    /**
     * Reads ServiceConfig.sInst when the request is constructed. InstId is sent only when an
     * institution code is set.
     */
    private void addDefaultHeaders() {

        headers = new ArrayList<Header>();

        addHeader("DeviceType", "0");
		addHeader("AppType", ServiceConfig.sInst.appType);
		addHeader("DeviceUniqueId", ServiceConfig.sInst.deviceId);
        if (ServiceConfig.sInst.institutionCode != null) {
            addHeader("InstId", ServiceConfig.sInst.institutionCode);
        }
        addHeader("uc", ServiceConfig.sInst.umeng_channel);
        addHeader("AppVersion", ServiceConfig.sInst.TYTY_AppVersion);

    }

    //run the call
	public String execute() throws HttpException {
        String requestUrl =  queryParams.length() > 0 ? url + queryParams.toString() : url;
        return requestExecutor.execute(requestUrl, body, getHeaders(), multipartEntity);
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void setRequestExecutor(RequestExecutors.RequestExecutor requestExecutor) {
		this.requestExecutor = requestExecutor;
	}
    public void setResponseListener(ResponseListener<RESPONSE_TYPE> listener) {
		this.responseListener = listener;

	}

    /**
     * Needs the handler to be set. The listener receives a null response and the exception.
     */
    public void postError(Exception ex) {
		handler.post(new ErrorNotifier(this, ex));
    }

	public void setBody(String body) {
		this.body = body;
	}

	public void addQueryParam(String key, int value) {
		addQueryParam(key, Integer.toString(value));
	}

	/**
	 * Null or empty values are dropped silently. Only the value is URL-encoded, not the key:
	 * adding ("q", "a b") and then ("n", "2") gives ?q=a+b&n=2.
	 */
	public void addQueryParam(String key, String value) {
		if (value == null || value.isEmpty()) {
			return;
		}

		if (queryParams.length() == 0) {
			queryParams.append("?");
		}
		else {
			queryParams.append("&");
		}

		queryParams.append(key);
		queryParams.append("=");
		try {
			queryParams.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The multipart entity stays null until the first part is added, and the executor receives it
	 * alongside the string body.
	 */
	public void addPart(FormBodyPart part) {
		if (multipartEntity == null) {
			multipartEntity = new MultipartEntity();
		}
		multipartEntity.addPart(part);
	}

    public void appendPath(String action) {
        url += "/" + action;
    }

    public void addFormField(String key, String value) throws UnsupportedEncodingException {
        addPart(new FormBodyPart(key, new StringBody(value, Charset.defaultCharset())));
    }

    public Header[] getHeaders() {
        return headers.toArray(new Header[headers.size()]);
    }

    public void addTokenHeader() {
        addHeader("token", ServiceConfig.sInst.token);
    }

    /**
     * Gson yields null for an empty string, and that case is turned into an error here. A success
     * notice is therefore posted only with a non-null response.
     */
    public void handleResponse(String jsonString) {
        try {
            Gson gson = new Gson();
            final RESPONSE_TYPE response =  gson.fromJson(jsonString, responseType);
            if (response == null) {
                throw new IllegalStateException("empty response");
            }
            handler.post(new SuccessNotifier(this, response));

        } catch (Exception e) {
            Log.v("ServiceRunnable", "wrong json");

            postError(e);
        }
    }

    public void addFilePart(String name, String value) {
		FormBodyPart filePart = new FormBodyPart(name, new FileBody(new File(value)));
        addPart(filePart);
    }

    public void addHeader(String headerName, String value) {
        headers.add(new BasicHeader(headerName, value));
    }

	/**
	 * Failures from execute are posted to the listener here; parse failures are already posted
	 * inside handleResponse.
	 */
	@Override
	public void run() {
		try {

			handleResponse(execute());

		} catch (HttpException ex) {
			postError(ex);
			ex.printStackTrace();
		} catch (Exception ex) {
			postError(ex);
			ex.printStackTrace();
		}
	}
}

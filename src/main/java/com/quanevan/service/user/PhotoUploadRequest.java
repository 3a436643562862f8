/*
 * Builds a multipart upload of one local file to the configured photo upload URL. The upload
 * carries the current token as a form field, the file itself as a part, and a JSON FileUpload
 * field that gives the file name, total size and target id. UserService.uploadPhoto constructs
 * this request and runs it.
 */
package com.quanevan.service.user;

import com.google.gson.Gson;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.user.model.FileUploadOption;
import com.quanevan.service.user.model.PhotoUploadResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;

class PhotoUploadRequest extends ServiceRunnable<PhotoUploadResponse> {
	final UserService service;
	final String filePath, targetId;
	final long totalSize;
	final ResponseListener callback;

	PhotoUploadRequest(UserService service, String url, Class<PhotoUploadResponse> responseClass,
                       long totalSize, String fullFilename, String targetId, ResponseListener callback) {
		super(url, responseClass);
		this.service = service;
		this.totalSize = totalSize;
		this.filePath = fullFilename;
		this.targetId = targetId;
		this.callback = callback;
		FileUploadOption option = new FileUploadOption();
		option.totalSize = totalSize;
		// The name sent is the text after the last path separator. "/sdcard/a.jpg" gives "a.jpg",
		// a name with no separator such as "a.jpg" is used whole, and a path ending in the
		// separator such as "/sdcard/" gives an empty name.
		int lastIndexOfSeparator = fullFilename.lastIndexOf(File.separator);
		if (lastIndexOfSeparator == -1) {
			option.filename = fullFilename;
		} else if (lastIndexOfSeparator + 1 < fullFilename.length()) {
			option.filename = fullFilename.substring(lastIndexOfSeparator + 1);
		} else {
			option.filename = "";
		}
		option.targetId = targetId;
	
		setHandler(service.mHandler);
		setResponseListener(callback);
		setRequestExecutor(RequestExecutors.upload());
	
		// The token is sent as the form field Token, not as a header. An
		// UnsupportedEncodingException is printed and not rethrown, so the constructor still
		// returns normally.
		try {
			addFormField("Token", ServiceConfig.sInst.token);
			addFilePart("file", fullFilename);
			Gson gson = new Gson();
			addFormField("FileUpload", gson.toJson(option));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}

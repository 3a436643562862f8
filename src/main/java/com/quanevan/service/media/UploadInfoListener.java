/*
 * Last step of the story upload chain: it turns the upload result into one call on the caller's
 * MediaUploadCallback.
 */
package com.quanevan.service.media;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.UploadInfoResponse;

final class UploadInfoListener implements ResponseListener<UploadInfoResponse> {
	final StoryMediaUploader.MediaUploadCallback callback;

	UploadInfoListener(StoryMediaUploader.MediaUploadCallback cb) {
		callback = cb;
	}

	@Override
	public void onResult(UploadInfoResponse response, Exception exception) {
		if (exception != null || !response.isSucess()) {
			callback.onUploadComplete(null, response, exception);
		}
		else {
			// On success response.uploadInfo must be present, since its mediaId is passed on.
			callback.onUploadComplete(response.uploadInfo.mediaId, response, exception);
		}
	}
}

/*
 * Second step of the story upload chain. It keeps the file path, lesson id and content settings
 * from createStoryMedia. Once the media record exists, it starts uploadStoryAudio with the new id.
 */
package com.quanevan.service.media;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;

final class CreateMediaListener implements ResponseListener<CreateMediaResponse> {
	final String filePath;
	final String lessonId;
	final String contentSettings;
	final StoryMediaUploader.MediaUploadCallback callback;

	CreateMediaListener(String filename, String lessonId, String configJson
			, com.quanevan.service.media.StoryMediaUploader.MediaUploadCallback cb) {
		filePath = filename;
		this.lessonId = lessonId;
		contentSettings = configJson;
		callback = cb;
	}

	@Override
	public void onResult(CreateMediaResponse response, Exception exception) {
		// Failure covers a thrown exception or a server reply that is not successful, and the
		// callback then gets a null media id.
		if (exception != null || !response.isSucess()) {
			callback.onUploadComplete(null, response, exception);
		}
		else {
			String mediaId = response.mediaId;
			StoryMediaUploader.uploadStoryAudio(filePath, mediaId, lessonId, contentSettings, callback);
		}
	}
}

/*
 * Imports a story in two server calls. createStoryMedia creates an EduStory media record,
 * CreateMediaListener passes the returned id to uploadStoryAudio, and UploadInfoListener reports
 * the result. Both go through CommonServiceApi.mediaService, and the callback gets a media id only
 * when both steps succeed.
 */
package com.quanevan.service.media;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.MediaFileUploadOption;
import com.quanevan.service.media.model.SMediaBase;
import com.quanevan.service.media.model.eUploadFileType;

import java.io.File;

/**
 * 提供导入绘本上传文件到服务端的功能。
 */
public class StoryMediaUploader {
	public interface MediaUploadCallback {
		public void onUploadComplete(String mediaId, ServiceResponse response, Exception exception);// response包含服务端返回的错误信息
	}

	public static void createStoryMedia(String lessonId, String desc, String original
			, String contentSettings, MediaUploadCallback cb) {
		SMediaBase media = new SMediaBase();
		media.desc = desc;
		media.contentType = eContentType.EduStory;
		media.title = desc;

		// original is the local path uploaded once the record exists, and desc also serves as the
		// title.
		CreateMediaListener listener = new CreateMediaListener(original, lessonId, contentSettings, cb);
		CommonServiceApi.mediaService.createMedia(media, listener);
	}

	public static void uploadStoryAudio(String fileName, String mediaId, String lessonId
			, String contentSettings, MediaUploadCallback cb) {
		MediaFileUploadOption option = new MediaFileUploadOption();
		// Only the last path component is sent as filename, so "/tmp/x/story.mp3" becomes
		// "story.mp3". The full path is still used to read the file.
		option.filename = new File(fileName).getName();
		option.mediaId = mediaId;
		option.lessonId = lessonId;
		option.contentType = eContentType.EduStory;
		option.fileType = eUploadFileType.EduStoryAudio;
		option.contentSettings = contentSettings;

		UploadInfoListener listener = new UploadInfoListener(cb);
		CommonServiceApi.mediaService.uploadMedia(option, fileName, listener);
	}
}

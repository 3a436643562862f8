/*
 * Client for the media endpoints: it creates, fetches, lists, deletes, transfers and uploads
 * media, and also loads notices and stories. Each request method builds one request object, picks
 * the HTTP executor and adds path segments, query parameters, a JSON body or form parts. It then
 * passes the request to BaseService.RunInThread, with the caller's listener attached. URLs are
 * read from ServiceConfig.sInst at call time, and StoryMediaUploader calls createMedia and
 * uploadMedia in sequence.
 */
package com.quanevan.service.media;

import android.os.Handler;

import com.google.gson.Gson;
import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.JsonServiceRunnable;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.media.model.CreateMediaResponse;
import com.quanevan.service.media.model.GetMediaResponse;
import com.quanevan.service.media.model.MediaFileUploadOption;
import com.quanevan.service.media.model.MediaResponse;
import com.quanevan.service.media.model.NoticeResponse;
import com.quanevan.service.media.model.SMediaBase;
import com.quanevan.service.media.model.StoryInfoResponse;
import com.quanevan.service.media.model.UploadInfoResponse;
import com.quanevan.service.media.model.eMyMediaQueryType;
import com.quanevan.service.media.model.gson.gson_MediaBase;
import com.quanevan.service.media.model.gson.gson_TransferMediaOption;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Every request here needs mHandler, a listener and an executor before RunInThread runs it; JSON
 * requests use post() and uploads use upload().
 */
public class MediaService extends BaseService {
	public MediaService(Handler handler) { super(handler); }
	
	/**
	 * Concatenated on each call, so requests built later pick up a changed MediaServiceBaseUrl.
	 */
	public String getMediaUrl() { return ServiceConfig.sInst.MediaServiceBaseUrl + "/media"; }
	
	/**
	 * Sends the media as the MediaBase field of a gson_MediaBase wrapper in a POST JSON body, with
	 * the token header.
	 */
	private class CreateMediaRequest extends JsonServiceRunnable<CreateMediaResponse> {
		public CreateMediaRequest(SMediaBase media, ResponseListener<CreateMediaResponse> listener) {
			super(getMediaUrl(), CreateMediaResponse.class);
			setHandler(mHandler);
			setResponseListener(listener);
			setRequestExecutor(RequestExecutors.post());
			
			gson_MediaBase param = new gson_MediaBase();
			param.MediaBase = media;
			setJsonBody(param);
			addTokenHeader();
		}
	}
	
	/**
	 * The listener's CreateMediaResponse carries the new mediaId that uploadStoryAudio later uses.
	 */
	public void createMedia(SMediaBase media, ResponseListener<CreateMediaResponse> listener) {
		ServiceRunnable runnable = new CreateMediaRequest(media, listener);
		RunInThread(runnable);
	}
	
	public void loadMedia(String mediaId, ResponseListener<GetMediaResponse> listener) {
		// GET with the media id appended to the media URL, and the reply is parsed into
		// GetMediaResponse.
		ServiceRunnable runnable = new ServiceRunnable<>(getMediaUrl(), GetMediaResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		runnable.setRequestExecutor(RequestExecutors.get());
		
		runnable.appendPath(mediaId);
		runnable.addTokenHeader();
		RunInThread(runnable);
	}
	
	public void loadMyMedias(eMyMediaQueryType queryType, int startPos, int endPos, ResponseListener<MediaResponse> listener) {
		ServiceRunnable runnable = new ServiceRunnable<>(getMediaUrl(), "MyMedias", MediaResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		runnable.setRequestExecutor(RequestExecutors.get());
		
		// Enum toString gives the constant name, so eMyMediaQueryType.ugc is sent as
		// queryType=ugc, alongside startPos and endPos.
		runnable.addQueryParam("queryType", queryType.toString());
		runnable.addQueryParam("startPos", startPos);
		runnable.addQueryParam("endPos", endPos);
		runnable.addTokenHeader();

		RunInThread(runnable);
	}
	
	public void loadMediaById(String mediaId, ResponseListener<ServiceResponse> listener) {
		ServiceRunnable runnable = new ServiceRunnable<>(getMediaUrl(), ServiceResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		// Unlike loadMedia, this sends DELETE and reads a ServiceResponse, so the caller gets no
		// parsed media object.
		runnable.setRequestExecutor(RequestExecutors.delete());
		
		// String.valueOf on a String goes through the Object overload, so a null id is appended as
		// the text "null".
		runnable.appendPath(String.valueOf(mediaId));		
		runnable.addTokenHeader();
		
		RunInThread(runnable);
	}
	
	/**
	 * Writes straight into param.TransferOption, so gson_TransferMediaOption must have created
	 * that object during construction. The reply is read as CreateMediaResponse.
	 */
	private class TransferMediaRequest extends JsonServiceRunnable<CreateMediaResponse> {
		public TransferMediaRequest(String mediaId, String destId
		    , ResponseListener<CreateMediaResponse> listener) {
			super(getMediaUrl(), "TransferMedia", CreateMediaResponse.class);
			setHandler(mHandler);
			setResponseListener(listener);
			setRequestExecutor(RequestExecutors.post());
			
			gson_TransferMediaOption param = new gson_TransferMediaOption();
			param.TransferOption.mediaId = mediaId;
			param.TransferOption.destId = destId;
			setJsonBody(param);
			addTokenHeader();
		}
	}
	
	public void transferMedia(String mediaId, String destId
		    , ResponseListener<CreateMediaResponse> listener) {
		ServiceRunnable request = new TransferMediaRequest(mediaId, destId, listener);
		RunInThread(request);
	}

	public void loadNotices(ResponseListener<NoticeResponse> listener) {
		// The only request in this class that sets neither a token header nor a token form field.
		ServiceRunnable runnable = new ServiceRunnable<>(getMediaUrl(), "Notices", NoticeResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		runnable.setRequestExecutor(RequestExecutors.get());
		
		runnable.appendPath("");
		RunInThread(runnable);
	}
	
	public void loadStory(String mediaId, ResponseListener<StoryInfoResponse> listener) {
		// Fetches one story by media id, and StoryInfoResponse carries the full story plus a list
		// of SLesson.
		ServiceRunnable runnable = new ServiceRunnable<>(getMediaUrl(), "GetStory", StoryInfoResponse.class);
		runnable.setHandler(mHandler);
		runnable.setResponseListener(listener);
		runnable.setRequestExecutor(RequestExecutors.get());
		runnable.appendPath(mediaId);
		runnable.addTokenHeader();
		
		RunInThread(runnable);
	}
	
	public void uploadMedia(MediaFileUploadOption option, String tempPath
			, ResponseListener<UploadInfoResponse> listener) {
		// Posts to UploadMediaUrl, not the media base URL, sending form fields and a file part
		// through the upload executor.
		String url = ServiceConfig.sInst.UploadMediaUrl;
		ServiceRunnable request = new ServiceRunnable<>(url, UploadInfoResponse.class);
		request.setHandler(mHandler);
		request.setResponseListener(listener);
		request.setRequestExecutor(RequestExecutors.upload());
		
		// 上传前填写起始位置和文件大小
		option.uploadPos = 0;
		// File.length returns 0 for a missing file. For a 2048-byte file, the JSON sent later says
		// totalSize 2048 from uploadPos 0. The caller's option object is changed in place.
		option.totalSize = new File(tempPath).length();
		
		// The option is serialized only after its sizes are set. If a part throws
		// UnsupportedEncodingException, the trace is printed and the request still runs with the
		// parts added so far.
		try {
			request.addFormField("Token", ServiceConfig.sInst.token);
			request.addFilePart("file", tempPath);
			request.addFormField("FileUpload", new Gson().toJson(option));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		RunInThread(request);
	}
}

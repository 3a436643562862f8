/*
 * Sends token-authenticated GET requests for lessons under the media service base URL and delivers
 * the parsed LessonResponse to the caller's listener. Each call builds a fresh request object,
 * wires it with the service handler, the listener and a GET executor, appends the lesson id, then
 * hands it to RunInThread.
 */
package com.quanevan.service.media;

import android.os.Handler;

import com.quanevan.service.common.BaseService;
import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.media.model.LessonResponse;

public class LessonService extends BaseService {
	public LessonService(Handler handler) { super(handler); }
	
	/**
	 * Non-static so its constructor can read the outer service's URL and mHandler.
	 */
	private class LessonByIdRequest extends ServiceRunnable<LessonResponse> {
		public LessonByIdRequest(String lessonId, ResponseListener<LessonResponse> listener) {
			super(getLessonUrl(), LessonResponse.class);
			setHandler(mHandler);
			setResponseListener(listener);
			setRequestExecutor(RequestExecutors.get());
			
			appendPath(lessonId);
			addTokenHeader();
		}
	}
	
	private class LessonListRequest extends ServiceRunnable<LessonResponse> {
		public LessonListRequest(String lessonId, ResponseListener<LessonResponse> listener) {
			// Differs from LessonByIdRequest only by the extra "Lessons" constructor argument.
			super(getLessonUrl(), "Lessons", LessonResponse.class);
			setHandler(mHandler);
			setResponseListener(listener);
			setRequestExecutor(RequestExecutors.get());
			
			appendPath(lessonId);
			addTokenHeader();
		}
	}
	
	/**
	 * Rebuilt on each call, so a changed base URL applies to later requests.
	 */
	public String getLessonUrl() { return ServiceConfig.sInst.MediaServiceBaseUrl + "/lesson"; }
	
	public void loadLesson(String lessonId, ResponseListener<LessonResponse> listener) {
		ServiceRunnable runnable = new LessonByIdRequest(lessonId, listener);
		RunInThread(runnable);
	}
	
	public void loadLessons(String lessonId, ResponseListener<LessonResponse> listener) {
		ServiceRunnable runnable = new LessonListRequest(lessonId, listener);
		RunInThread(runnable);
	}
}

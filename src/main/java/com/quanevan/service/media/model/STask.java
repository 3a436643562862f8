/*
 * Serializable task with an optional therapy, whose fullResponse is decoded on demand.
 */
package com.quanevan.service.media.model;

import android.util.Base64;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class STask implements Serializable {
	public String taskId;
	public eTaskType taskType;
	public String title;
	public String content;
	public STherapy therapy;
	public String lessonId;
	public String snapShotUrl;
	public int points;
	public String why;// 关于taskId的调查内容
	public String taskStatus;
	public String fullResponse;

	public String getFullResponse() {
		String res = null;
		try {
			// URL-decodes as UTF-8, then Base64-decodes into a String with the platform default
			// charset. The result is null only when UnsupportedEncodingException is caught.
			res = URLDecoder.decode(fullResponse, "UTF-8");
			res = new String(Base64.decode(res.getBytes(), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return res;
	}

	public boolean isDone() {
		// Compares with the literal "done", so null or "doing" gives false.
		return null != taskStatus && taskStatus.equals("done");
	}
}

/*
 * Serializable element grouping a title, colour, task, answer, media id and review.
 */
package com.quanevan.service.media.model;

import java.io.Serializable;

public class SElement implements Serializable {
	public String title;
	public int color;
	public STask task;
	public SAnswer answer;// 默认有一个答案
	// 可能是绘本任务类型，通过绘本配置构造的图片、视频内容，也可能是附属内容
	public String mediaId;// 不同的userId，图谱的mediaId是不同的
	public SElmReview review;// 在最小内容元素上存在系统评估内容，用于非故事内容实时试听、观看等实时评估
	
	public SElement() {}
	
	/**
	 * Copies references, so the task, answer and review objects are shared with e.
	 */
	public SElement(SElement e) {
		task = e.task;
		answer = e.answer;
		title = e.title;
		mediaId = e.mediaId;
		review = e.review;
	}
}

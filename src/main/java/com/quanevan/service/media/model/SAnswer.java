/*
 * Serializable answer record linked to a task by taskId, with its type, status, media and lesson
 * references.
 */
package com.quanevan.service.media.model;

import java.io.Serializable;

public class SAnswer implements Serializable {
	public String answerId;
	public eAnswerType answerType;
	public String mediaId;//作为mediaUrl使用，可以是任意文件。
	public String recordUrl;
	
	public String content;// 如果如果stata答案，则为answer_code；如果是text答案，则为文本内容；如果是record，则为空
	
	public eTaskStatus taskStatus;
	
	public String lessonId;// 答案资源关联的内容将要跳转
	public String configs;
	
	public String taskId;
	
	/**
	 * Sets only answerType, taskStatus and taskId, so all other fields stay null.
	 */
	public static SAnswer createSimpleDone(String taskId) {
		SAnswer answer = new SAnswer();
		answer.answerType = eAnswerType.status;
		answer.taskStatus = eTaskStatus.done;
		answer.taskId = taskId;
		
		return answer;
	}
}

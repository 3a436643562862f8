/*
 * Page of tasks, with startPos and count describing the slice the server returned.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.media.model.STask;

import java.util.List;

public class TaskResponse extends ServiceResponse {
	public List<STask> tasks;
	public int startPos;
	public int count;
}

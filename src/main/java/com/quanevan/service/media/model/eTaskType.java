/*
 * Kinds of task, held in STask.taskType.
 */
package com.quanevan.service.media.model;

public enum eTaskType {
	all,
	listen,
	read,
	record,
	spell
}

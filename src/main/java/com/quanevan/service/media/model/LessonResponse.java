/*
 * Result of both LessonService requests, carrying a list of SLesson.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.ArrayList;

public class LessonResponse extends ServiceResponse {
	public ArrayList<SLesson> lessons;
}

/*
 * Result of loadStory: the full story record and a list of SLesson.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.ArrayList;

public class StoryInfoResponse extends ServiceResponse {
	public SStoryFull story;
	
	public ArrayList<SLesson> lessons;
}

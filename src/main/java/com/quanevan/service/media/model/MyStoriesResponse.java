/*
 * A page of SStory entries with the position it starts from and a count.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class MyStoriesResponse extends ServiceResponse {
	public List<SStory> stories;
	public int startPos;
	public int count;// 总的数量
}

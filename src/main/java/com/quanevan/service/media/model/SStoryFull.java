/*
 * Story plus author and recording details, which loadStory returns in StoryInfoResponse.
 */
package com.quanevan.service.media.model;

public class SStoryFull extends SStory {
	public String userId;
	public String username;
	public String nickname;
	public String recordUrl;
	public String configs;// 默认的配置文件内容
}

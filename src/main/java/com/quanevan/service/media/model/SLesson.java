/*
 * Serializable lesson record with media URLs, config, category and version fields. KEY equals the
 * class's simple name, "SLesson".
 */
package com.quanevan.service.media.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SLesson implements Serializable {
	public static final String KEY = "SLesson";
	
	public String lessonId;// 相当于游戏或者练习的ID
	public String title;
	public String videoUrl;
	public String audioUrl;
	public ArrayList<String> photoUrls;
	public String mediaId;
	public String plistUrl;
	public String snapshotUrl;
	public String config;
	
	public String categoryTitle;
	public int number;// 这里的number是从1开始计算的
	public int category;
	public int timeInterval;
	public int lessonVersion;
}

/*
 * Extends ContentBase. hasReview is a boxed Boolean, so it can be null, and unboxing it then
 * throws.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.model.ContentBase;

public class SStory extends ContentBase {
	public String lessonId;// 目前来说，用于关联绘本最先出现的一幕图表
	public Boolean hasReview;
	public SElmReview review;// 这里包含了当前获得数据内容的所有评估
	public String parentId;
}

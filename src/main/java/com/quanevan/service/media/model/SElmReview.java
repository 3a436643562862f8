/*
 * Serializable review entry recording who reviewed which target and when, with the text, an
 * optional media id and a content type.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.user.model.SUser;

import java.io.Serializable;

public class SElmReview implements Serializable {
	public String id;// 附属于学习图谱中的原子
	public int index;// 评估项目在轨迹中的索引，从图谱附属开始计算
	public String targetId;// 被评估目标的ID
	public String reviewDate;
	public String reviewContent;
	public SUser reviewer;
	public String mediaId;
	public eContentType contentType;
}

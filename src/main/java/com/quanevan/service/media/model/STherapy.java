/*
 * Serializable therapy step for an STask: position, completion flag and percentage, plus name,
 * explanations and image.
 */
package com.quanevan.service.media.model;

import java.io.Serializable;

public class STherapy implements Serializable {
	public String id;
	public int position;
	public boolean completed;
	public float percent_completed;

	/** 这里可以使用子标题，分成几步。子标题的内容可能没有，则将其它类型的内容作为内容进行展示 */
	public String name;
	public String why_its_important;
	public String what_to_do;
	public String therapy_image;
}

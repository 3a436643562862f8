/*
 * Payload for createMedia. createStoryMedia sets only title, desc and contentType, and ispublic is
 * a string.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.model.eContentType;

public class SMediaBase {
	public String title;
	public String ispublic;
	public String desc;
	public String keywords;
	public eContentType contentType;
	
	public String sign;// 标记创建这个资源所在的关联关系，如关联到评估对象中。
	public String url;
	public String reviewTargetId;// 当创建的mediaType与reviewType匹配时，将自动关联reviewTargetId的内容。
}

/*
 * Media record returned by the service. Its contentType is a plain string here, unlike the
 * eContentType enum in SMediaBase.
 */
package com.quanevan.service.media.model;

public class SMedia {
	public String mediaId;
	public String status;
	public String createDate;
	public String userId;
	
	public String parentId;
	public String title;
	public String desc;
	public String snapshotUrl;
	public boolean isPublic;
	public String contentType;
	public int downloadCount;
	public int bookVersion;// 当mediaId与contentType为绘本时，这个字段标识获取的绘本资源版本
}

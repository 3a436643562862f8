/*
 * Share settings: a media item and its content type, a target kind and destId.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.model.eContentType;

public class ShareOption {
	public enum eShareTargetType {
		all, friend, group
	}
	
	public String mediaId;
	public eContentType contentType;
	
	public eShareTargetType shareType;
	public String destId;
}

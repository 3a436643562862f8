/*
 * Result of createMedia and transferMedia, from which CreateMediaListener takes mediaId.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

/**
 * ServiceResponse中添加mediaId属性
 */
public class CreateMediaResponse extends ServiceResponse {
	public String mediaId;
}

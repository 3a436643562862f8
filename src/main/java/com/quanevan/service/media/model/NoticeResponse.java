/*
 * Result of loadNotices, carrying a list of SNotice entries.
 */
package com.quanevan.service.media.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class NoticeResponse extends ServiceResponse {
	public List<SNotice> notices;
}

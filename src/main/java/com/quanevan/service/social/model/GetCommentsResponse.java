/*
 * Comment list for an asset, tagged with the asset type as a string.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class GetCommentsResponse extends ServiceResponse {
	public String assetType;
	public List<SComment> comments;
}

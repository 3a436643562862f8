/*
 * List of groups returned by getMyGroups and getClassGroups.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class GroupsResponse extends ServiceResponse {
	public List<SGroupInfo> groups;
}

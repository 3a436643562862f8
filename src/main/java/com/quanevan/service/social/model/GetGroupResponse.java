/*
 * Returned by the group join and modify requests: a group id plus group details.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

public class GetGroupResponse extends ServiceResponse {
	public String groupId;
	public SGroupInfo group;
}

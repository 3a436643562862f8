/*
 * Response listing friend requests as SRequest entries.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.ArrayList;

public class FriendRequestResponse extends ServiceResponse {
	public ArrayList<SRequest> reqList;
}

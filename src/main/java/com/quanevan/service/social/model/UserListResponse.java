/*
 * List of users, as returned by GroupService.getGroupUsers for a group's members.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.model.SUser;

import java.util.ArrayList;

public class UserListResponse extends ServiceResponse {
	public ArrayList<SUser> users;
}

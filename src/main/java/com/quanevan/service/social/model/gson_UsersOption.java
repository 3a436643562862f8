/*
 * Wraps a list of user ids and a group id under UsersOption; userIds starts out null.
 */
package com.quanevan.service.social.model;

import java.util.List;

public class gson_UsersOption {
	public class UsersOption {
		public List<String> userIds;
		public String groupId;
	}
	public UsersOption UsersOption = new UsersOption();
}

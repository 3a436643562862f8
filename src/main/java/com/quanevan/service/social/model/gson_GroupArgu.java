/*
 * Nests the group fields under GroupArgu, created up front so request constructors can assign them
 * directly.
 */
package com.quanevan.service.social.model;

public class gson_GroupArgu {
	public GroupArgu GroupArgu = new GroupArgu();

	public class GroupArgu {
		public String groupId;
		public String code;
		public String title;
		public String desc;
	}
}

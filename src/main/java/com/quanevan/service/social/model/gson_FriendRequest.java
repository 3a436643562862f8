/*
 * Wrapper nesting the target user id and message under a FriendRequest member.
 */
package com.quanevan.service.social.model;

public class gson_FriendRequest {
	public _FriendRequest FriendRequest = new _FriendRequest();

	public class _FriendRequest {
		public String userId;
		public String content;
	}
}

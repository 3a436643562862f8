/*
 * One comment with its author. Both parts are non-static inner classes, and only CommentContent
 * exposes public fields.
 */
package com.quanevan.service.social.model;

public class SComment {
	public class CommentUser {
		String userId;
		String nickname;
		String username;
		String photoUrl;
	}

	public class CommentContent {
		public String id;
		public String date;
		// 回复某个评论
		public String replyId;
		// 评论内容
		public String content;
	}

	// 评论内容
	public SComment.CommentContent comment;
	// 评论的用户
	public SComment.CommentUser user;

}

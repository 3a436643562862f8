/*
 * Holds a request body that nests a comment's content, plus an asset's type id and title, under
 * CommentOption, with every level already created.
 */
package com.quanevan.service.social.model;

public class gson_ShareOption {
	public class Asset {
		public String assetTypeId;
		public String title;
	}
	public class Comment {
		public String content;
	}

	public class Option {
		public Comment comment = new Comment();
		public Asset asset = new Asset();	
	}

	public Option CommentOption = new Option();
}

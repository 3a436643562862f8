/*
 * Holds the body for a like request: a single SLike record, created with the outer object, that
 * carries the action type, share id, like option and point value.
 */
package com.quanevan.service.social.model;

public class gson_Like {
	
	public class SLike {
		public ACTION_TYPE actionType;

		public String shareId;

		public LIKE_OPTIONE option;

		public int point;
	}
	public enum ACTION_TYPE {
		commenet, like, flower
	}

	public enum LIKE_OPTIONE {
		none, good, bad 
	}

	public SLike Like = new SLike();
}

/*
 * Holds a request body that wraps a request id and a respond type under RespondOperate.
 */
package com.quanevan.service.social.model;

public class gson_RespondFriendOperate {
	public class _RespondOperate {
		public String requestId;
		public String respondType;
	}
	public _RespondOperate RespondOperate = new _RespondOperate();
}

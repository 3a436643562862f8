package com.quanevan.service.media.model;

public enum eMyMediaQueryType {
	/**
	 * The name is sent as the queryType query parameter.
	 */
	all,	// 获取用户所有的Media资源
	favorites,
	ugc, // user generate content.
}

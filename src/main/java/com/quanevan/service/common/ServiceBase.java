package com.quanevan.service.common;

import android.os.Handler;

/**
 * Base of the social and diagnose services; the social ones name their endpoint through getUrl.
 */
public class ServiceBase extends BaseService {

	public ServiceBase(Handler handler) {
		super(handler);
	}

	/**
	 * Read on each call, so changes to ServiceConfig.sInst apply at once.
	 */
	public String getUrl() {
		return ServiceConfig.sInst.SocialServiceBaseUrl;
	}
}

/*
 * Response wrapping a single user answer returned by the service.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.media.model.SAnswer;

public class AnserResponse extends ServiceResponse {
	
	/**
	 * 用户回答
	 */
	public SAnswer answer;

}

/*
 * Response carrying exactly one assignment object.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

public class AssignmentResponse extends ServiceResponse {
	
	/**
	 * 指定的作业
	 */
    public SAssignment assignment;
}

/*
 * Profile response: the user, their location, and two separate SInstitution references for the
 * training institution and the supplementary-lesson institution.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.model.SInstitution;
import com.quanevan.service.user.model.SLocation;
import com.quanevan.service.user.model.SUser;

public class UserInfoResponse extends ServiceResponse {
	public SUser user;
	
	public SLocation location;
	public SInstitution institution; // 培训机构
	
	public SInstitution addInst; // 补课机构
}

/*
 * Response carrying one workcell together with its task settings.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

public class WorkcellResponse extends ServiceResponse {
	public SWorkcell workcell;
}

/*
 * Page of assignments, with startPos and count describing the returned slice.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class AssignmentsResponse extends ServiceResponse {
	public List<SAssignment> assignments;
	public int startPos;
	public int count;
}

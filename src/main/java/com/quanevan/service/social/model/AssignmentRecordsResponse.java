/*
 * Page of assignment records; startPos and count describe the returned slice.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class AssignmentRecordsResponse extends ServiceResponse {
	public List<SAssignmentRecord> assignmentRecords;
	public int startPos;
	public int count;
}

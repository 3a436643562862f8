/*
 * Task progress for a user: total and done counts, as strings.
 */
package com.quanevan.service.social.model;

public class STaskStats {
	public String total;
	public String done;
}

/*
 * Wrapper holding an SAssignArgu, created up front so callers can set its fields directly.
 */
package com.quanevan.service.social.model;

public class gson_AssignArgu {
	public SAssignArgu AssignArgu = new SAssignArgu();
}

/*
 * Task progress states for SAnswer, of which createSimpleDone sets done.
 */
package com.quanevan.service.media.model;

public enum eTaskStatus {
	no_start,
	doing,
	done,
    notask
}

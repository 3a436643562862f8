/*
 * Kinds of SAnswer, of which createSimpleDone always uses status.
 */
package com.quanevan.service.media.model;

public enum eAnswerType {
	status,
	record,
	text
}

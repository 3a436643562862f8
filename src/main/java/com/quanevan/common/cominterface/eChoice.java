/*
 * The five choice values passed through EChoiceCallback.
 */
package com.quanevan.common.cominterface;

public enum eChoice {
	yes, no, retry, ok, cancel,
}

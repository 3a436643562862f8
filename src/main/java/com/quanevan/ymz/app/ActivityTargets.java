/*
 * Activity classes to open for login and for the main screen; AppGlobals.initGlobal fills in both.
 */
package com.quanevan.ymz.app;

public class ActivityTargets {
	public Class<?> loginActivity;
	public Class<?> mainActivity;
}

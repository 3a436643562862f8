/*
 * Base for settings objects whose public fields persist through PrefsHelper. The preferences file
 * is named after the runtime class, so each subclass gets its own file.
 */
package com.quanevan.common.prefs;

import android.content.Context;

public class PrefsModel {
	protected String Name() {
		return getClass().getName();
	}

	protected void SaveByKey(Context context, String key, String value) {
		PrefsHelper.putString2(context, Name(), key, value);
	}

	public void clear(Context context) {
		PrefsHelper.clearPrefs(context, Name());
	}

	public void load(Context context) {
		PrefsHelper.loadObject(context, Name(), this);
	}

	public void save(Context context) {
		PrefsHelper.saveObject(context, Name(), this);
	}
}

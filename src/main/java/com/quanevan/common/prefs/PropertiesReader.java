/*
 * Loads a properties resource once and serves typed lookups that fall back to a default.
 */
package com.quanevan.common.prefs;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesReader {

	private Properties properties = null;

	public PropertiesReader(String path) {
		try {
			Class<?> c = PropertiesReader.class;
			// A missing resource yields null here; the properties then stay empty.
			InputStream inputStream = c.getResourceAsStream(path);
			// Created before the null check, so the getters read an empty set when the resource is
			// absent.
			properties = new Properties();
			if (inputStream == null) {
				Log.e("PropertiesUtil", "No config defined error");
				return;
			}
			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			Log.e("PropertiesUtil", "No config defined error");
		}
	}

	public int getInt(String key, int defaultValue) {
		try {
			String value = this.properties.getProperty(key);
			if (value != null) {
				// Whitespace is trimmed, so " 42 " gives 42; non-numeric text is logged and the
				// default returned.
				return Integer.valueOf(value.trim());
			}
		} catch (Exception e) {
			Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
		}
		return defaultValue;
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		try {
			String value = this.properties.getProperty(key);
			if (value != null) {
				// Any value other than "true" in any letter case gives false, not the default.
				return Boolean.valueOf(value.trim());
			}
		} catch (Exception e) {
			Log.e("PropertiesUtil", "ConfigInfoError" + e.toString());
		}
		return defaultValue;
	}
}

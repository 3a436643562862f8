/*
 * Writes a String field, turning numbers into their text and null input into an empty string.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public class StringBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.set(obj, "");
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		field.set(obj, String.valueOf(value));
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		// The literal text "null" is stored as a real null, unlike a null value itself, which gets
		// the empty default.
		if (value.equals("null")) {
			field.set(obj, null);
		} else {
			field.set(obj, value);
		}
	}
}

/*
 * Writes a boolean field from a loose value: numbers map to true when non-zero, and strings go
 * through Boolean.valueOf.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds a boolean or Boolean field.
 */
public class BooleanBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.set(obj, false);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// intValue truncates first, so 0.5 becomes 0 and sets false.
		field.set(obj, value.intValue() != 0);
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.set(obj, Boolean.valueOf(String.valueOf(value)));
	}
}

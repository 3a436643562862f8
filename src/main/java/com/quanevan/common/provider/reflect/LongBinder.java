/*
 * Writes a long or Long field from a number, a parsed string or the default 0L.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds a long or Long field.
 */
public class LongBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		// The L suffix boxes a Long; a boxed Integer would not fit a Long field.
		field.set(obj, 0L);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		field.set(obj, value.longValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.set(obj, Long.valueOf(value));
	}
}

/*
 * Writes a double or Double field from a number or a parsed string, with 0.0 as the default.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds a double or Double field.
 */
public class DoubleBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.set(obj, 0d);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		field.set(obj, value.doubleValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		// Double.valueOf accepts forms like "1e3" (1000.0) and throws NumberFormatException on
		// text it cannot parse.
		field.set(obj, Double.valueOf(value));
	}
}

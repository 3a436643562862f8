/*
 * Writes a float field through setFloat from a number, a parsed string or the zero default.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public class FloatBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setFloat(obj, 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// floatValue may round, so a long 16777217 becomes 16777216.0f.
		field.setFloat(obj, value.floatValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.setFloat(obj, Float.valueOf(value));
	}
}

/*
 * Writes an int or Integer field, boxing each value so Field.set can unbox it for a primitive
 * field.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds an int or Integer field.
 */
public class IntBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.set(obj, 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// intValue truncates toward zero, so 3.9 becomes 3.
		field.set(obj, value.intValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.set(obj, Integer.valueOf(value));
	}
}

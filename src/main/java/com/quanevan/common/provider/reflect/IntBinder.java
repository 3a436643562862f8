package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds an int field.
 */
public class IntBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setInt(obj, 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// Drops the fraction and wraps on overflow, so 3.9 stores 3.
		field.setInt(obj, value.intValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		// Rejects decimals like "3.5" with NumberFormatException.
		field.setInt(obj, Integer.valueOf(value));
	}
}

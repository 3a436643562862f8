package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

/**
 * Binds a double field.
 */
public class DoubleBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setDouble(obj, 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		field.setDouble(obj, value.doubleValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		// Accepts decimal and exponent forms such as "1e3". Throws NumberFormatException on other
		// text.
		field.setDouble(obj, Double.valueOf(value));
	}
}

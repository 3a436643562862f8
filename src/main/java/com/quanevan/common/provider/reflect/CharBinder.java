/*
 * Writes a char field from a number's low byte or a string's first character, defaulting to the
 * zero char.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public class CharBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setChar(obj, (char) 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		field.setChar(obj, (char) value.byteValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		// An empty string makes charAt throw StringIndexOutOfBoundsException.
		field.setChar(obj, value.charAt(0));
	}
}

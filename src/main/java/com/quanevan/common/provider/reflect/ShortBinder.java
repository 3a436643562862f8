/*
 * Writes a short field from a number, a parsed string or zero.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public class ShortBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setShort(obj, (short) 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// shortValue keeps the low sixteen bits, so 70000 becomes 4464.
		field.setShort(obj, value.shortValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.setShort(obj, Short.valueOf(value));
	}
}

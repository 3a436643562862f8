/*
 * Writes a byte field from a number, a decimal string or nothing, with zero as the default.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public class ByteBinder extends FieldTypeBinder {
	@Override
	public void setDefault(Object obj, Field field) throws IllegalAccessException {
		field.setByte(obj, (byte) 0);
	}

	@Override
	void setNumber(Object obj, Field field, Number value) throws IllegalAccessException {
		// byteValue keeps the low eight bits, so 200 becomes -56.
		field.setByte(obj, value.byteValue());
	}

	@Override
	void setString(Object obj, Field field, String value) throws IllegalAccessException {
		field.setByte(obj, Byte.valueOf(value));
	}
}

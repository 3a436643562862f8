/*
 * Base for per-type binders: setValue routes a value by its runtime type to one of three subclass
 * hooks that write the reflected field.
 */
package com.quanevan.common.provider.reflect;

import java.lang.reflect.Field;

public abstract class FieldTypeBinder {
	abstract void setNumber(Object obj, Field field, Number value) throws IllegalAccessException;

	abstract void setString(Object obj, Field field, String value) throws IllegalAccessException;

	public abstract void setDefault(Object obj, Field field) throws IllegalAccessException;

	public void setValue(Object obj, Field field, Object value) throws IllegalAccessException {
		// Null, and any type other than Number or String (a Boolean, say), gets the default.
		if (value == null)
			setDefault(obj, field);
		else if (value instanceof Number)
			setNumber(obj, field, (Number) value);
		else if (value instanceof String)
			setString(obj, field, (String) value);
		else
			setDefault(obj, field);
	}
}

/*
 * Copies single public fields between objects and database rows by reflection. putField writes a
 * field into ContentValues keyed by the field name. readField reads the column of the same name
 * from a Cursor and branches on the column's SQLite type; bindValue or bindNull then picks a
 * FieldTypeBinder by the field's declared type name. Enum fields round-trip as text: they are
 * written with String.valueOf and read back by matching a constant's toString.
 */
package com.quanevan.common.provider;

import android.content.ContentValues;
import android.database.Cursor;

import com.quanevan.common.provider.reflect.BooleanBinder;
import com.quanevan.common.provider.reflect.ByteBinder;
import com.quanevan.common.provider.reflect.CharBinder;
import com.quanevan.common.provider.reflect.DoubleBinder;
import com.quanevan.common.provider.reflect.FieldTypeBinder;
import com.quanevan.common.provider.reflect.FloatBinder;
import com.quanevan.common.provider.reflect.IntBinder;
import com.quanevan.common.provider.reflect.LongBinder;
import com.quanevan.common.provider.reflect.ShortBinder;
import com.quanevan.common.provider.reflect.StringBinder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FieldBinder {

	public FieldBinder() {}
	
	/**
	 * Maps both primitive and boxed type names to the same kind of binder, so int and
	 * java.lang.Integer fields are read alike. A new map and new binders are built on every call.
	 */
	public static Map<String, FieldTypeBinder> typeBinders() {
		Map<String, FieldTypeBinder> ret = new HashMap<String, FieldTypeBinder>();
		ret.put("byte", new ByteBinder());
		ret.put("java.lang.Byte", new ByteBinder());
		
		ret.put("short", new ShortBinder());
		ret.put("java.lang.Short", new ShortBinder());
		
		ret.put("int", new IntBinder());
		ret.put("java.lang.Integer", new IntBinder());
		
		ret.put("long", new LongBinder());
		ret.put("java.lang.Long", new LongBinder());
		
		ret.put("boolean", new BooleanBinder());
		ret.put("java.lang.Boolean", new BooleanBinder());
		
		ret.put("char", new CharBinder());
		ret.put("java.lang.Character", new CharBinder());
		
		ret.put("float", new FloatBinder());
		ret.put("java.lang.Float", new FloatBinder());
		
		ret.put("double", new DoubleBinder());
		ret.put("java.lang.Double", new DoubleBinder());
		
		ret.put("java.lang.String", new StringBinder());
		return ret;
	}

	/**
	 * On a NULL column the field gets its binder's default value. Fields whose type has no binder,
	 * such as enums, keep their current value.
	 */
	private static void bindNull(Object obj, Field field) {
		FieldBinder binder = new FieldBinder();
		Map<String, FieldTypeBinder> binders = binder.typeBinders();
		Class<?> type = field.getType();
		try {
			FieldTypeBinder b = binders.get(type.getName());
			if (b != null)
				b.setDefault(obj, field);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public static void putField(Object obj, Field field, ContentValues values) {
		// Compares the generic type's text form, in which classes print as "class
		// java.lang.String" and primitives print bare, as "int" or "boolean".
		String strType = field.getGenericType().toString();
		try {
			if (strType.equals("class java.lang.String")) {
				Object value = field.get(obj);
				// A null String field is left out of the values altogether, so on insert the
				// column takes its default.
				if (value != null) {
					values.put(field.getName(), String.valueOf(value));
				}
			} else if (strType.equals("class java.lang.Integer")
					|| strType.equals("int")) {
				values.put(field.getName(), (Integer) field.get(obj));
			} else if (strType.equals("class java.lang.Boolean")
					|| strType.equals("boolean")) {
				values.put(field.getName(), (Boolean) field.get(obj));
			} else {
				// Every other type, including long, double and enums, is stored as its string
				// form, and null stays null.
				Object value = field.get(obj);
				values.put(field.getName(), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public static void readField(Object obj, Field field, Cursor cursor) {
		int columnIndex = cursor.getColumnIndex(field.getName());
		// A field with no column of the same name in the cursor is left unchanged.
		if (columnIndex < 0)
			return;

		int type = cursor.getType(columnIndex);
		switch (type) {
		case Cursor.FIELD_TYPE_NULL: {
			bindNull(obj, field);
			break;
		}
		case Cursor.FIELD_TYPE_INTEGER: {
			// Integer columns are read as long and floating columns as float; the field's binder
			// converts the value to the declared type.
			long val = cursor.getLong(columnIndex);
			bindValue(obj, field, val);
			break;
		}
		case Cursor.FIELD_TYPE_FLOAT: {
			float val = cursor.getFloat(columnIndex);
			bindValue(obj, field, val);
			break;
		}
		case Cursor.FIELD_TYPE_STRING: {
			String val = cursor.getString(columnIndex);
			bindValue(obj, field, val);
			break;
		}
		case Cursor.FIELD_TYPE_BLOB: {
			byte[] byteBlob = cursor.getBlob(columnIndex);
			if (byteBlob == null) {
				bindNull(obj, field);
				break;
			}
			bindValue(obj, field, byteBlob.toString());
			break;
		}
		}
	}

	private static void bindValue(Object obj, Field field, Object val) {
		Class<?> type = field.getType();
		try {
			// An enum field takes the constant whose toString equals the value. A value that is
			// not text, or that matches no constant, leaves the field unchanged.
			if (type.isEnum()) {
				Object[] enumConstants = type.getEnumConstants();
				for (Object c : enumConstants) {
					if (c.toString().equals(val)) {
						field.set(obj, c);
						break;
					}
				}
			} else {
				// Fields whose type has no binder are skipped without any message.
				FieldTypeBinder b = typeBinders().get(type.getName());
				if (b != null) {
					b.setValue(obj, field, val);
				}
			}
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
	}
}

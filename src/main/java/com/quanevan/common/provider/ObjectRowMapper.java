package com.quanevan.common.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 
 * convert between ContentValues and objects
 * 
 */
public class ObjectRowMapper {

	public static ContentValues toContentValues(Object obj) {
		ContentValues values = new ContentValues();
		for (Field field : obj.getClass().getFields()) { // Returns an array
															// containing
															// {@code Field}
															// objects reflecting
															// all the
															// accessible
															// public fields of
															// the class
															// represented by
															// this {@code
															// Class} object.
			int modifiers = field.getModifiers();
			if (Modifier.isPublic(modifiers)) {
				FieldBinder.putField(obj, field, values);
			}
		}
		return values;
	}

	public static String insertObject(ContentResolver resolver, Object obj,
			Uri uri) {
		String objId = null;
		try {
			Uri insertedUri = resolver.insert(uri, toContentValues(obj));
			if (insertedUri != null)
				objId = insertedUri.getLastPathSegment();
		} catch (Exception ex) {
			android.util.Log.e("",
					"fail to instert " + uri.toString() + " exception:"
							+ ex.getMessage());
			ex.printStackTrace();
			logValues(toContentValues(obj));
		}
		return objId;
	}

	public static void logValues(ContentValues values) {
		for (String key : values.keySet()) {
			android.util.Log.v("TableRowUtils", String.format(
					"key = %s, Value = %s", key, values.get(key).toString()));
		}
	}

	public static void readObject(Object obj, Cursor cursor) {
		for (Field field : obj.getClass().getFields()) { // Returns an array
															// containing
															// {@code Field}
															// objects reflecting
															// all the
															// accessible
															// public fields of
															// the class
															// represented by
															// this {@code
															// Class} object.
			int modifiers = field.getModifiers();
			if (Modifier.isPublic(modifiers)) {
				FieldBinder.readField(obj, field, cursor);
			}
		}
	}
}

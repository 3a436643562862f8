/*
 * Stores an object's public fields in a named SharedPreferences file and reads them back by
 * reflection. Every value is kept as a string keyed by the field name. Preference instances are
 * cached per name in a static map, and each write commits synchronously.
 */
package com.quanevan.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class PrefsHelper {
    private static Map<String, SharedPreferences> cache = new HashMap<String, SharedPreferences>();
    
    public static SharedPreferences getPrefs(Context context, String name) {
    	SharedPreferences prefs = cache.get(name);
    	if(prefs == null){
    		prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    		cache.put(name, prefs);
    	}
    	return prefs;
    }
	
    public static void loadObject(Context context, String prefsName, Object obj) {
        Class<?> clazz = obj.getClass();
        SharedPreferences prefs = getPrefs(context, prefsName);

        // getFields returns public fields only, inherited ones included, so no other field is ever
        // loaded.
        Field[] fields = clazz.getFields();
        for (Field field : fields) {
            try {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                // Dispatch is on the declared type name, such as "int" or "class
                // java.lang.String"; other types such as long are left unchanged unless they are
                // enums.
                String type = field.getGenericType().toString();
                if (type.equals("class java.lang.String")) {
                	field.set(obj, prefs.getString(field.getName(), null));
                } else if (type.equals("class java.lang.Integer") || type.equals("int")) {
                    // A non-numeric stored value throws NumberFormatException. The
                    // IllegalArgumentException catch absorbs it, leaving the field as it was.
                    field.set(obj, Integer.parseInt(prefs.getString(field.getName(), "0")));
                } else if (type.equals("class java.lang.Boolean") || type.equals("boolean")) {
                    String bool = prefs.getString(field.getName(), "false");
                    // Only the exact string "true" gives true; a missing key or any other text
                    // gives false.
                    if (bool.equals("true")) {
                    	field.set(obj, true);
                    } else {
                    	field.set(obj, false);
                    }
                } else {
                	if(field.getType().isEnum()) {
						Object[] enums = field.getType().getEnumConstants();   
						String value = prefs.getString(field.getName(), "");
						for (Object enumObj : enums) {
							// Enums are matched by toString, the same text saveObject writes; no
							// match leaves the field unchanged.
							if(enumObj.toString().equals(value)) {
								field.set(obj, enumObj);
								break;
							}
						}	
                	}
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void putString2(Context context, String prefsName, String key, String value) {
    	SharedPreferences.Editor editor = getPrefs(context, prefsName).edit();
		editor.putString(key, value);
		editor.commit();
	}
    
    public static void clearPrefs(Context context, String prefsName) {
    	SharedPreferences.Editor editor = getPrefs(context, prefsName).edit();
		editor.clear();
		editor.commit();
	}
    
    public static void saveObject(Context context, String prefsName, Object obj) {
        Class<?> clazz = obj.getClass();
        SharedPreferences.Editor editor = getPrefs(context, prefsName).edit();

        Field[] fields = clazz.getFields();
        for (Field field : fields) {
            try {
                // Every public field is written as String.valueOf its value. A null value removes
                // the key, so a later load falls back to the defaults.
                if (field.get(obj) != null)
                    editor.putString(field.getName(), String.valueOf(field.get(obj)));
                else
                    editor.remove(field.getName());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        editor.commit();
    }
}

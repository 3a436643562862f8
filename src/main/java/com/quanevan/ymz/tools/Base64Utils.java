/*
 * Encodes a string's bytes in the platform default charset to Base64 text with Android's default
 * flags, which add line breaks.
 */
package com.quanevan.ymz.tools;

import android.util.Base64;

public class Base64Utils {
    public static String encode(String code) {
        byte[] output = Base64.encode(code.getBytes(), Base64.DEFAULT);
        return new String(output);
    }
}

/*
 * Stand-in for the EaseMob chat UI's SmileUtils: the emoticon codes and the text-to-picture
 * conversion. Each code is a public field named like its picture (R.drawable.ee_N), so the emoji grid
 * can read a code by the picture's name; a code is written "[ee_N]" in message text.
 */
package com.easemob.chatui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.easemob.chatui.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmileUtils {
    /**
     * Each code here is its field name in brackets, unlike the chat UI's SmileUtils, whose codes
     * are short symbol sequences in brackets, so text written with one set of codes is not turned
     * into pictures by the other.
     */
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";

    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();

    static {
        emoticons.put(ee_1, R.drawable.ee_1);
        emoticons.put(ee_2, R.drawable.ee_2);
        emoticons.put(ee_3, R.drawable.ee_3);
        emoticons.put(ee_4, R.drawable.ee_4);
        emoticons.put(ee_5, R.drawable.ee_5);
        emoticons.put(ee_6, R.drawable.ee_6);
        emoticons.put(ee_7, R.drawable.ee_7);
        emoticons.put(ee_8, R.drawable.ee_8);
        emoticons.put(ee_9, R.drawable.ee_9);
        emoticons.put(ee_10, R.drawable.ee_10);
        emoticons.put(ee_11, R.drawable.ee_11);
        emoticons.put(ee_12, R.drawable.ee_12);
        emoticons.put(ee_13, R.drawable.ee_13);
        emoticons.put(ee_14, R.drawable.ee_14);
        emoticons.put(ee_15, R.drawable.ee_15);
        emoticons.put(ee_16, R.drawable.ee_16);
        emoticons.put(ee_17, R.drawable.ee_17);
        emoticons.put(ee_18, R.drawable.ee_18);
        emoticons.put(ee_19, R.drawable.ee_19);
        emoticons.put(ee_20, R.drawable.ee_20);
        emoticons.put(ee_21, R.drawable.ee_21);
        emoticons.put(ee_22, R.drawable.ee_22);
        emoticons.put(ee_23, R.drawable.ee_23);
        emoticons.put(ee_24, R.drawable.ee_24);
        emoticons.put(ee_25, R.drawable.ee_25);
        emoticons.put(ee_26, R.drawable.ee_26);
        emoticons.put(ee_27, R.drawable.ee_27);
        emoticons.put(ee_28, R.drawable.ee_28);
        emoticons.put(ee_29, R.drawable.ee_29);
        emoticons.put(ee_30, R.drawable.ee_30);
        emoticons.put(ee_31, R.drawable.ee_31);
        emoticons.put(ee_32, R.drawable.ee_32);
        emoticons.put(ee_33, R.drawable.ee_33);
        emoticons.put(ee_34, R.drawable.ee_34);
        emoticons.put(ee_35, R.drawable.ee_35);
    }

    /**
     * The text with each emoticon code shown as its picture.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        String plain = text.toString();
        for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
            String code = entry.getKey();
            int start = plain.indexOf(code);
            while (start >= 0) {
                int end = start + code.length();
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = plain.indexOf(code, end);
            }
        }
        return spannable;
    }

    public static boolean containsKey(String key) {
        return emoticons.containsKey(key);
    }
}

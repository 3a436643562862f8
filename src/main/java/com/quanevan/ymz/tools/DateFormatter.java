/*
 * Formats the current time with a SimpleDateFormat pattern supplied by the caller; an invalid
 * pattern throws IllegalArgumentException.
 */
package com.quanevan.ymz.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
   public static String format2(String format) {
      Date today = new Date();
      SimpleDateFormat todayFormat = new SimpleDateFormat(format);
      return todayFormat.format(today);
   }
}

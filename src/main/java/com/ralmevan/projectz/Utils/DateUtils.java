package com.ralmevan.projectz.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the diary and the screens that show server times. Server times are UTC ISO
 * strings; they are read and written as wall-clock text in the device zone, and
 * addZoneOffset/subtractZoneOffset move between that and local time.
 */
public class DateUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static Date yesterday() {
        Calendar calendar = Calendar.getInstance();
        // One calendar day back at the same wall-clock time in the device zone.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * False when either date is null.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Compares calendar days in the device zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static Date addOneDay(Date date) {
        return addDays(date, 1);
    }

    public static Date subtractOneDay(Date date) {
        return addDays(date, -1);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adds calendar days, so the wall-clock time is kept across daylight saving changes. Such
        // a day is not always 24 hours.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date addSeconds(Date date, int seconds) {
        // The 1000L keeps the product in long. In int, more than 2,147,483 seconds (about 24.8
        // days) would overflow.
        return new Date(date.getTime() + seconds * 1000L);
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Midnight in the device zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * "yyyy-MM-dd"; null gives null.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Reads "yyyy-MM-dd" as the start of that day; null or unreadable text gives null.
     */
    public static Date parseDate(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // The format is lenient by default, so "2016-02-30" rolls over to 1 March. Text after
            // the date is ignored.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The day with its weekday, e.g. "2016年3月5日 星期六".
     */
    public static String formatLongDay(Date date) {
        // Locale.CHINA gives the Chinese weekday name.
        return new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(date);
    }

    public static String formatShortDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /**
     * Seconds after midnight as "HH:mm", e.g. 27000 gives "07:30".
     */
    public static String formatTimeOfDay(int secondsOfDay) {
        // The % 24 wraps times past one day: 90000 gives "01:00".
        int hours = (secondsOfDay / 3600) % 24;
        int minutes = (secondsOfDay % 3600) / 60;
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    /**
     * Writes the wall clock of the device zone with a literal 'Z'; callers pass a time already moved
     * to UTC with subtractZoneOffset.
     */
    public static String formatIsoDateTime(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(ISO_FORMAT, Locale.US).format(date);
    }

    /**
     * Reads an ISO date-time as wall clock of the device zone (fractions and the zone suffix are
     * dropped); addZoneOffset turns the UTC text into local time. Null or unreadable text gives
     * null.
     */
    public static Date parseIsoDateTime(String text) {
        // 19 is the length of "yyyy-MM-ddTHH:mm:ss".
        if (text == null || text.length() < 19) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Strict parsing rejects out-of-range fields such as month 13.
            format.setLenient(false);
            // Only the first 19 characters are read, so ".123Z" or "+02:00" is dropped. A space
            // separator is accepted as 'T'.
            return format.parse(text.substring(0, 19).replace(' ', 'T'));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Seconds from start to end; 0 when either is null.
     */
    public static long secondsBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Whole seconds truncated toward zero: 1999 ms gives 1. The result is negative when end is
        // before start.
        return (end.getTime() - start.getTime()) / 1000L;
    }

    public static int secondsOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    public static Date addZoneOffset(Date date) {
        if (date == null) {
            return null;
        }
        // Uses the offset at the given instant; in UTC+8 this adds 28,800,000 ms.
        return new Date(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
    }

    public static Date subtractZoneOffset(Date date) {
        if (date == null) {
            return null;
        }
        // Undoes addZoneOffset when both instants have the same offset.
        return new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime()));
    }
}

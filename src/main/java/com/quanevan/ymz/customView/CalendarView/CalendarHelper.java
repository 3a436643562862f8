package com.quanevan.ymz.customView.CalendarView;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar views. Weekdays run from Sunday = 0 to Saturday = 6.
 */
public class CalendarHelper {

    public boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Number of days in the month (1..12); a month of 0 means December.
     */
    public int getDaysOfMonth(boolean leapYear, int month) {
        // Any value outside 1..12 falls to default and gets 31.
        switch (month) {
            case 2:
                return leapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the first day of the month.
     */
    public int getWeekdayOfMonth(int year, int month) {
        return getWeekdayOfDay(year, month, 1);
    }

    /**
     * Weekday of the given day of the month.
     */
    public int getWeekdayOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Drops the current time fields so only the date set below counts.
        calendar.clear();
        // Calendar months run from 0, hence month - 1.
        calendar.set(year, month - 1, day);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7; minus one gives 0..6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}

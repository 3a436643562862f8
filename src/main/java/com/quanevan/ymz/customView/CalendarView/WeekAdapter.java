/*
 * Passes each constructor's arguments unchanged to MonthAdapter and adds no fields or methods, so
 * all of its behaviour comes from that class.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.content.Context;
import android.content.res.Resources;

/**
 * The day row of WeekView; it works as MonthAdapter.
 */
public class WeekAdapter extends MonthAdapter {

    public WeekAdapter(Context context, Resources res, int year, int month, int week, int weeksInMonth, int selectedPosition, boolean firstWeek) {
        super(context, res, year, month, week, weeksInMonth, selectedPosition, firstWeek);
    }

    /**
     * Same as the first constructor, plus the selectToday flag, which is also handed on to
     * MonthAdapter unchanged.
     */
    public WeekAdapter(Context context, Resources res, int year, int month, int week, int weeksInMonth, int selectedPosition, boolean firstWeek, boolean selectToday) {
        super(context, res, year, month, week, weeksInMonth, selectedPosition, firstWeek, selectToday);
    }
}

package com.quanevan.ymz.customView.CalendarView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.ymz.R;

import java.util.Calendar;

/**
 * One row of seven day cells (Sunday first) for the given week of a month. Week 1 is the row that
 * holds the 1st, so its leading cells belong to the previous month; a row may also run into the
 * next month. The selected cell is highlighted and today's date is coloured.
 */
public class MonthAdapter extends BaseAdapter {
    private final Context context;
    private final Resources res;
    private final String[] dayNumbers = new String[7];
    private final int[] years = new int[7];
    private final int[] months = new int[7];
    /** Month shown by the view; cells of other months are greyed. */
    private final int month;
    /** Cell of today's date in this row, or -1 when today is in another week. */
    private int todayCell = -1;
    /** Weekday column of today. */
    private final int todayPosition;
    /**
     * Highlighted cell, -1 for none.
     */
    public int selectedPosition;

    /**
     * Selects today's column.
     */
    public MonthAdapter(Context context, Resources res, int year, int month, int week, int weeksInMonth, int selectedPosition, boolean firstWeek) {
        this(context, res, year, month, week, weeksInMonth, selectedPosition, firstWeek, true);
    }

    /**
     * @param firstWeek    true for the month's first row
     * @param selectToday  true selects today's column, false keeps selectedPosition
     */
    public MonthAdapter(Context context, Resources res, int year, int month, int week, int weeksInMonth, int selectedPosition, boolean firstWeek, boolean selectToday) {
        this.context = context;
        this.res = res;
        this.month = month;

        CalendarHelper helper = new CalendarHelper();
        // The first row starts on the Sunday on or before the 1st.
        Calendar day = Calendar.getInstance();
        // Without clear() the time of day would carry into the date arithmetic.
        day.clear();
        day.set(year, month - 1, 1);
        // Back to the Sunday of the 1st's week, then whole weeks on. If the 1st is a Wednesday
        // (3), week 1 starts 3 days earlier and week 2 starts 7 - 3 = 4 days after the 1st.
        day.add(Calendar.DATE, 7 * (week - 1) - helper.getWeekdayOfMonth(year, month));

        // Read once: an adapter built before midnight keeps marking the earlier day.
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            years[i] = day.get(Calendar.YEAR);
            // Stored 1-based, as the month field, so the two can be compared in getView.
            months[i] = day.get(Calendar.MONTH) + 1;
            dayNumbers[i] = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            // Each cell is compared with its own year, so a late-December cell in a January row is
            // still matched correctly.
            if (years[i] == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                todayCell = i;
            }
            day.add(Calendar.DATE, 1);
        }
        // Today's weekday column, whether or not today falls in this row; selectToday selects that
        // column in any week.
        todayPosition = today.get(Calendar.DAY_OF_WEEK) - 1;
        this.selectedPosition = selectToday ? todayPosition : selectedPosition;
    }

    /**
     * Day-of-month labels of the seven cells.
     */
    public String[] getDayNumbers() {
        // The internal array itself; changes made by a caller show up in the grid.
        return dayNumbers;
    }

    /**
     * Weekday column of today's date.
     */
    public int getTodayPosition() {
        return todayPosition;
    }

    public int getYearAt(int position) {
        // position is a column, 0..6.
        return years[position];
    }

    public int getMonthAt(int position) {
        return months[position];
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return dayNumbers.length;
    }

    @Override
    public Object getItem(int position) {
        return dayNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false);
        }
        // Looked up on every bind; there is no holder.
        TextView dayText = convertView.findViewById(R.id.tv_calendar_day);
        dayText.setText(dayNumbers[position]);

        int color;
        // Selection wins over the today and other-month colours.
        if (position == selectedPosition) {
            color = res.getColor(R.color.calendar_selected_text);
            dayText.setBackgroundResource(R.drawable.calendar_day_selected);
        } else {
            // Recycled cells may still carry the selected background, so it is cleared here.
            dayText.setBackgroundResource(0);
            if (position == todayCell) {
                color = res.getColor(R.color.calendar_today_text);
            } else if (months[position] != month) {
                color = res.getColor(R.color.calendar_other_month_text);
            } else {
                color = res.getColor(R.color.calendar_day_text);
            }
        }
        dayText.setTextColor(color);
        return convertView;
    }
}

/*
 * When the week view changes, stores the chosen day as the fragment's query date, reloads the list
 * and passes a new title to dateCallback.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;

class CalendarDateListener implements WeekView.OnWeekChangeListener
{
    final GroupHomeworkCalendarFragment parent;

    CalendarDateListener(GroupHomeworkCalendarFragment parentIn) {
        parent = parentIn;
    }

    @Override
    public void onWeekChanged(int week, int year, int month, int day) {
        // Month and day are zero-padded to two digits: month 3 and day 7 give selectedDate
        // "year-03-07" and the title "03-07-year".
        String mon = "" + month;
        if (month < 10) {
            mon = "0" + month;
        }
        String dayTrim = "" + day;
        if (day < 10) {
            dayTrim = "0" + day;
        }
        parent.selectedDate = year + "-" + mon + "-" + dayTrim;
        parent.listLoader.reload();
        parent.dateCallback.onTitleChanged(mon + "-" + dayTrim + "-" + year);
    }
}

/*
 * Moves CalendarView forward one week on click, passing 0 so the new grid goes in at flipper index
 * 1.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.View;

class NextWeekClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    NextWeekClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        calendarView.showNextWeek(0);
    }
}

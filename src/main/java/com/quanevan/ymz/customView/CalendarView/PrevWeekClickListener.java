/*
 * Moves CalendarView back one week on click, passing 0 so the new grid goes in at flipper index 1.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.View;

class PrevWeekClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    PrevWeekClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        calendarView.showPreviousWeek(0);
    }
}

/*
 * Returns CalendarView to the week it opened on by repeating single-week steps until weekOffset is
 * 0, and each step rebuilds and animates a grid. It then resets the header to today's date and
 * calls onWeekToggled(false).
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.View;

class TodayClickListener implements View.OnClickListener {
    final CalendarView calendarView;

    TodayClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View view) {
        // A negative offset means the user paged forward, so previous-week steps undo it; -2 takes
        // two calls. The step that reaches 0 also reports the adapter's today cell.
        if (this.calendarView.weekOffset < 0) {
            while (this.calendarView.weekOffset != 0) {
                this.calendarView.showPreviousWeek(0);
            }
        } else if (this.calendarView.weekOffset > 0) {
            while (this.calendarView.weekOffset != 0) {
                this.calendarView.showNextWeek(0);
            }
        }
        if (this.calendarView.dayAdapter != null) {
            // Today's date is reported only when the adapter has a selection that is neither -1
            // nor its today cell.
            if (!(this.calendarView.dayAdapter.selectedPosition == -1 || this.calendarView.dayAdapter.selectedPosition == this.calendarView.dayAdapter.getTodayPosition())) {
                this.calendarView.dateListener.onDateChanged(this.calendarView.todayYear, this.calendarView.todayMonth, Integer.valueOf(this.calendarView.todayDay).intValue());
            }
            this.calendarView.dateText.setText(this.calendarView.todayYear + "年" + this.calendarView.todayMonth + "月" + this.calendarView.todayDay + "日");
        }
        this.calendarView.dateListener.onWeekToggled(false);
    }
}

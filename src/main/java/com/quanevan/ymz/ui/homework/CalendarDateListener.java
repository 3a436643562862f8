/*
 * Turns a day picked in the week calendar into the panel's date text and numeric key, reloads the
 * cells and updates the title.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;

class CalendarDateListener implements WeekView.OnWeekChangeListener {
    final HomeworkPanel owner;

    CalendarDateListener(HomeworkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onWeekChanged(int i, int y, int m, int d) {
        String monthStr = m < 10 ? "0" + m : m + "";
        String dayStr = d < 10 ? "0" + d : d + "";

        owner.todayText = y + "-" + monthStr + "-" + dayStr;
        // With m 3 and d 5, monthStr is "03", dayStr is "05" and selectedDate is y*10000+305.
        owner.selectedDate = y * 10000 + m * 100 + d;
        owner.cellAdapter.reload();
        owner.dateListener.onTitleChanged(monthStr + "-" + dayStr + "-" + y);
    }
}

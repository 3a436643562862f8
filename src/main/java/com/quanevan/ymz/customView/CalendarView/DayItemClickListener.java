/*
 * Handles a tap on a day cell of CalendarView's current grid. It stores the position in the view's
 * selectedPosition, which later page turns hand to each new adapter, and puts the tapped date into
 * the header. It then highlights the cell and reports the date, followed by onWeekToggled(true).
 */
package com.quanevan.ymz.customView.CalendarView;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DayItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarView calendarView;

    DayItemClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Log.i(CalendarView.logTag, "day:" + this.calendarView.dayLabels[i]);
        this.calendarView.selectedPosition = i;
        int year = this.calendarView.dayAdapter.getYearAt(this.calendarView.selectedPosition);
        int month = this.calendarView.dayAdapter.getMonthAt(this.calendarView.selectedPosition);
        String day = this.calendarView.dayLabels[this.calendarView.selectedPosition];
        this.calendarView.dateText.setText(year + "年" + month + "月" + day + "日");
        this.calendarView.dayAdapter.setSelectedPosition(i);
        this.calendarView.dayAdapter.notifyDataSetChanged();
        // The label at the tapped position must parse as an integer, and dateListener is called
        // without a check.
        this.calendarView.dateListener.onDateChanged(this.calendarView.dayAdapter.getYearAt(this.calendarView.selectedPosition), this.calendarView.dayAdapter.getMonthAt(this.calendarView.selectedPosition), Integer.valueOf(this.calendarView.dayLabels[this.calendarView.selectedPosition]).intValue());
        this.calendarView.dateListener.onWeekToggled(true);
    }
}

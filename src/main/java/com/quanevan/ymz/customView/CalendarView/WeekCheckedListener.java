/*
 * Ties one weekday title button to a column index of a WeekView, and turns that button becoming
 * checked into a call to selectDay with that index.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Checking a weekday title selects the day in its column.
 */
class WeekCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WeekView weekView;
    final int index;
    final RadioButton radioButton;

    WeekCheckedListener(WeekView weekView, int index, RadioButton radioButton) {
        this.weekView = weekView;
        this.index = index;
        this.radioButton = radioButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Un-checking is ignored, and so are events from any button other than the one given at
        // construction.
        if (isChecked && buttonView == radioButton) {
            this.weekView.selectDay(index);
        }
    }
}

/*
 * Passes the tapped grid position straight to WeekView.selectDay, so adapter positions and day
 * indexes must match.
 */
package com.quanevan.ymz.customView.CalendarView;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped day.
 */
class WeekItemClickListener implements AdapterView.OnItemClickListener {
    final WeekView weekView;

    WeekItemClickListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.weekView.selectDay(position);
    }
}

package com.quanevan.ymz.customView.CalendarView;

/**
 * Target for week changes while no listener is set: they are dropped.
 */
class DefaultWeekListener implements WeekView.OnWeekChangeListener {
    final WeekView weekView;

    DefaultWeekListener(WeekView weekView) {
        this.weekView = weekView;
    }

    /**
     * All four values are ignored.
     */
    @Override
    public void onWeekChanged(int position, int year, int month, int day) {
        // nobody listens yet
    }
}

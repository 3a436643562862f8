package com.ralmevan.projectz;

import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

/**
 * Moves the diary forward one day, but never past yesterday, which is the last selectable day.
 */
class NextDayListener implements View.OnClickListener {
    final DiaryFragment owner;

    NextDayListener(DiaryFragment o) {
        owner =o;
    }

    /**
     * A tap on yesterday does nothing, so this listener never moves the date past it. Earlier
     * dates step one day per tap.
     */
    @Override
    public void onClick(View v) {

        // Update the selected date to be the next day unless it is already the last selectable day
        if (!DateUtils.isSameDay(owner.selectedDate, DateUtils.yesterday())) {

            // Update the selected date to be the next day
            owner.selectedDate = DateUtils.addOneDay(owner.selectedDate);

            // Update the date display
            owner.updateDateLabel(owner.selectedDate);

            // Update the display with any exiting entry data
            owner.selectedEntry = owner.findEntryForDate(owner.selectedDate);
            owner.showEntry(owner.selectedEntry);

        }
    }
}

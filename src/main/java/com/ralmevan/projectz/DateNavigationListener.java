package com.ralmevan.projectz;

import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

/**
 * Moves the diary back one day; there is no lower limit on how far back it goes.
 */
class DateNavigationListener implements View.OnClickListener {
    final DiaryFragment owner;

    DateNavigationListener(DiaryFragment o) {
        owner =o;
    }

    @Override
    public void onClick(View v) {

        // Update the selected date to be the previous day
        owner.selectedDate = DateUtils.subtractOneDay(owner.selectedDate);

        // Update the date display
        owner.updateDateLabel(owner.selectedDate);

        // Update the display with any exiting entry data
        owner.selectedEntry = owner.findEntryForDate(owner.selectedDate);
        // Label and entry view are refreshed after the date changes so all three stay in step.
        owner.showEntry(owner.selectedEntry);
    }
}

/*
 * Click handler that passes a tap on to the owning date activity's showNextDay, so each subclass
 * decides how to step forward one day.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class NextDayClickListener implements View.OnClickListener {
    final DateControlActivity activity;

    NextDayClickListener(DateControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNextDay();
    }
}

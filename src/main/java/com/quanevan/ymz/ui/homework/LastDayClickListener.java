/*
 * Click handler that passes a tap on to the owning date activity's showLastDay, so each subclass
 * decides how to step back one day.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class LastDayClickListener implements View.OnClickListener {
    final DateControlActivity activity;

    LastDayClickListener(DateControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLastDay();
    }
}

/*
 * Click handler that passes a tap on to the owning date activity's backToToday, so each subclass
 * decides what returning to today loads.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class BackTodayClickListener implements View.OnClickListener {
    final DateControlActivity activity;

    BackTodayClickListener(DateControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToToday();
    }
}

/*
 * Click handler for the left arrow that has the activity's week view show the previous week,
 * passing 0.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class LeftWeekListener implements View.OnClickListener {
    final GroupSerialHomeworkActivity activity;

    LeftWeekListener(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.weekView.showPreviousWeek(0);
    }
}

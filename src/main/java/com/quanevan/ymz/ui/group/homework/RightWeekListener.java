/*
 * Click handler for the right arrow that has the activity's week view show the next week, passing
 * 0.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class RightWeekListener implements View.OnClickListener {
    final GroupSerialHomeworkActivity activity;

    RightWeekListener(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.weekView.showNextWeek(0);
    }
}

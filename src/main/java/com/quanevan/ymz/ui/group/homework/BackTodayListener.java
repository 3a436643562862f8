/*
 * Click handler for the back-to-today button that scrolls the activity's week view back to its
 * selected position.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class BackTodayListener implements View.OnClickListener {
    final GroupSerialHomeworkActivity activity;

    BackTodayListener(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.weekView.scrollToSelected();
    }
}

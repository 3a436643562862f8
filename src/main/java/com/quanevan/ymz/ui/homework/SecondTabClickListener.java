/*
 * When the second tab is clicked, this adds a task of kind 1 to the workcell settings.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    SecondTabClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTask(1);
    }
}

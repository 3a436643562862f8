/*
 * When the fourth tab is clicked, this adds a task of kind 3 to the workcell settings.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    FourthTabClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTask(3);
    }
}

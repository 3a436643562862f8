/*
 * When the first tab is clicked, this adds a task of kind 0 to the workcell settings.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    FirstTabClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTask(0);
    }
}

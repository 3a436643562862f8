/*
 * When the third tab is clicked, this adds a task of kind 2 to the workcell settings.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    ThirdTabClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTask(2);
    }
}

/*
 * Stores a number picked from the popup as the setting's task count, kept as decimal text such as
 * "3", then redraws the list and marks the settings as changed.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.ymz.customView.NumberPickerPopup.NumberSelectListener;

class TaskCountPickedListener implements NumberSelectListener {
    final WorkcellSettingActivity activity;
    final STaskSetting setting;

    TaskCountPickedListener(WorkcellSettingActivity activity, STaskSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onSelect(int number) {
        setting.taskCount = "" + number;
        activity.adapter.notifyDataSetChanged();
        activity.dirty = true;
    }
}

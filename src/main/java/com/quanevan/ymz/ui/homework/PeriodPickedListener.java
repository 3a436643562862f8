/*
 * Stores a number picked from the popup as the setting's period, kept as decimal text such as "7",
 * then redraws the list and marks the settings as changed.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.ymz.customView.NumberPickerPopup.NumberSelectListener;

class PeriodPickedListener implements NumberSelectListener {
    final WorkcellSettingActivity activity;
    final STaskSetting setting;

    PeriodPickedListener(WorkcellSettingActivity activity, STaskSetting setting) {
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onSelect(int number) {
        setting.period = "" + number;
        activity.adapter.notifyDataSetChanged();
        activity.dirty = true;
    }
}

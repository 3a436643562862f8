/*
 * Message listener that casts every message to STaskSetting and applies it to the setting screen.
 * The what code is not read.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.ymz.model.MessageListener;

class TaskSettingListener implements MessageListener {
    final WorkcellSettingActivity activity;

    TaskSettingListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int what, Object message) {
        activity.applySetting((STaskSetting) message);
    }
}

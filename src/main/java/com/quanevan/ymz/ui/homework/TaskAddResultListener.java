/*
 * Takes the result of the task-add screen. When data is present, the STaskSetting it carries is
 * appended to tasks, the list is redrawn, and the screen is marked dirty. Null data changes
 * nothing, and the result code is not checked.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.STaskSetting;

class TaskAddResultListener implements ActivityResultHelper.ResultCallback {
    final WorkcellSettingActivity activity;

    TaskAddResultListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (data != null) {
            // The extra is cast to STaskSetting, so a value of another type under this key throws
            // ClassCastException.
            STaskSetting setting = (STaskSetting) data.getSerializableExtra("KEY_STaskSetting");
            activity.tasks.add(setting);
            activity.adapter.notifyDataSetChanged();
            activity.dirty=true;
        }
    }
}

/*
 * Applies a lesson picked in SelectLessonActivity to the clicked task row. It copies only the
 * lesson id and the task title, then redraws the list and marks the settings as changed.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.STaskSetting;

class LessonSelectResultCallback implements ActivityResultHelper.ResultCallback {
    final SettingItemActionListener outer;
    final int position;

    LessonSelectResultCallback(SettingItemActionListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Any result code is accepted as long as data is present; a result without data changes
        // nothing.
        if (data != null) {
            STaskSetting item = outer.activity.tasks.get(position);
            STaskSetting selection = (STaskSetting) data.getSerializableExtra("KEY_STaskSetting");
            item.lessonId = selection.lessonId;
            item.taskTitle = selection.taskTitle;
            outer.activity.adapter.notifyDataSetChanged();
            outer.activity.dirty = true;
        }
    }
}

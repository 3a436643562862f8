/*
 * Applies a selection made in SelectBookActivity to the clicked task row. It copies the media id,
 * the lesson id and both titles, then redraws the list and marks the settings as changed.
 */
package com.quanevan.ymz.ui.homework;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.STaskSetting;

class MediaSelectResultCallback implements ActivityResultHelper.ResultCallback {
    final SettingItemActionListener outer;
    final int position;

    MediaSelectResultCallback(SettingItemActionListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Only RESULT_OK with data is applied; any other result leaves the row as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            STaskSetting item = outer.activity.tasks.get(position);
            STaskSetting returned = (STaskSetting) data.getSerializableExtra("KEY_STaskSetting");
            item.mediaId = returned.mediaId;
            item.lessonId = returned.lessonId;
            item.mediaTitle = returned.mediaTitle;
            item.taskTitle = returned.taskTitle;
            outer.activity.adapter.notifyDataSetChanged();
            outer.activity.dirty = true;
        }
    }
}

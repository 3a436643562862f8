/*
 * Finishes loading task settings. The loading dialog is dismissed first in every case. On success
 * the settings are appended to tasks, sorted and redrawn; on failure a long toast reports it.
 * Appending keeps any entries already in tasks.
 */
package com.quanevan.ymz.ui.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.TaskSettingResponse;

class TaskSettingLoadCallback implements ResponseListener<TaskSettingResponse> {
    final WorkcellSettingActivity activity;

    TaskSettingLoadCallback(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TaskSettingResponse response, Exception e) {
        activity.loadingDialog.dismiss();
        if (response != null && response.isSucess() && e == null) {
            activity.tasks.addAll(response.settings);
            activity.sortTasks(activity.tasks);
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity.context, "获取任务内容数据失败", Toast.LENGTH_LONG).show();
        }
    }
}

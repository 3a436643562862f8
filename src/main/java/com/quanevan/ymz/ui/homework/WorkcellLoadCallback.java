/*
 * Finishes loading a workcell. The loading dialog is dismissed first. On success the workcell's
 * taskSettings are appended to tasks, sorted and redrawn; otherwise a long toast reports the
 * failure. Appending keeps any entries already in tasks.
 */
package com.quanevan.ymz.ui.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.WorkcellResponse;

class WorkcellLoadCallback implements ResponseListener<WorkcellResponse> {
    final WorkcellSettingActivity activity;

    WorkcellLoadCallback(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(WorkcellResponse response, Exception e) {
        activity.loadingDialog.dismiss();
        if (response != null && response.isSucess() && e == null) {
            activity.tasks.addAll(response.workcell.taskSettings);
            activity.sortTasks(activity.tasks);
            activity.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(activity.context, "获取作业内容数据失败", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Shows the result of saving task settings in a confirm dialog, and on success also sends
 * TASK_SETTING_CHANGED. The screen closes at once only if dirty is false; in every case the
 * dialog's confirm button finishes it. dirty is reset after every response.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.Events;

class TaskSaveCallback implements ResponseListener<ServiceResponse> {
    final WorkcellSettingActivity activity;

    TaskSaveCallback(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("设置任务");
        if (response != null && response.isSucess() && e == null) {
            dialog.setMessageText( "设置任务成功");
            AppGlobals.globalVars.statistics.dispatch(Events.TASK_SETTING_CHANGED, null);

        } else {
            dialog.setMessageText("设置任务失败,稍后重试");

        }
        dialog.setConfirmButton("确定", R.drawable.background_cyan, new TaskSaveDialogClickListener(TaskSaveCallback.this));
        dialog.show();
        // dirty is read before it is reset. SaveClickListener sets it just before saving, so a
        // save from that button keeps the screen open until the dialog is confirmed.
        if (!activity.dirty) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        activity.dirty = false;
    }
}

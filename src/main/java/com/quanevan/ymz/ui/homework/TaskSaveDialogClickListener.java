/*
 * Confirm button of the save-result dialog. It finishes the setting activity, reached through the
 * callback, whatever the save outcome was.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog;

class TaskSaveDialogClickListener implements ConfirmDialog.ConfirmDialogListener {
    final TaskSaveCallback callback;

    TaskSaveDialogClickListener(TaskSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();

    }
}

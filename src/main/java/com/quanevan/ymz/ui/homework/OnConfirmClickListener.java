/*
 * On confirm, this first takes the activity out of delete mode and then saves the workcell
 * settings through onSave.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog.ConfirmDialogListener;

class OnConfirmClickListener implements ConfirmDialogListener {
    final WorkcellSettingActivity activity;

    OnConfirmClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDeleteMode();
        activity.onSave();
    }
}

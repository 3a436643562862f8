/*
 * When the settings screen's confirm dialog button is pressed, this ends WorkcellSettingActivity
 * by calling finish on it.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog.ConfirmDialogListener;

class CloseClickListener implements ConfirmDialogListener {
    final WorkcellSettingActivity activity;

    CloseClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

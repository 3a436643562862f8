/*
 * Positive button of the unfinished-recording dialog: it only re-checks the record checkbox and
 * does not touch the recorder itself.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面:继续录音
 * parent:RecordStartClickListener
 */
class ContinueRecordListener implements ConfirmDialog.ConfirmDialogListener {

    final RecordStartClickListener parent;

    ContinueRecordListener(RecordStartClickListener rscl) {
        parent = rscl;
    }

    @Override
    public void onClick(View view) {

        parent.activity.userRecordCheckbox.setChecked(true);
    }
}

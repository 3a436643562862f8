/*
 * Negative button of the unfinished-recording dialog: it stops any playback, then ends the current
 * recording through the parent listener's activity.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面:取消录音
 * parent:RecordStartClickListener
 */
class CancelRecordListener implements ConfirmDialog.ConfirmDialogListener {

    final RecordStartClickListener parent;

    CancelRecordListener(RecordStartClickListener rscl) {
        this.parent = rscl;
    }

    @Override
    public void onClick(View view) {
        // The player may not exist, so it is checked; the recorder is already known to be
        // recording when this dialog is built.
        if (parent.activity.audioPlayer != null) {
            parent.activity.audioPlayer.stopAll();
        }

        parent.activity.recordAudio.finishRecording();
    }
}

/*
 * Handles the record button. If a recording is running and has not reached the last page, it asks
 * whether to continue or cancel. Otherwise it stops any playback and toggles recording.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面：点开始录音的点击事件
 * activity:UserRecordActivity
 */
class RecordStartClickListener implements View.OnClickListener {

    final UserRecordActivity activity;

    RecordStartClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the last page, or when not recording, the click toggles directly; for example, a
        // recording that reached the last page ends without a prompt.
        if (activity.recordAudio.isRecording() && !activity.recordAudio.isLastPage()) {
            ConfirmDialog dlg = new ConfirmDialog(activity);
            dlg.setTitleText("录音未完成");
            dlg.setMessageText("是否取消录音");
            dlg.setPositiveButton("继续录音", R.drawable.background_cyan, new ContinueRecordListener(this));
            dlg.setNegativeButton("取消录音", R.drawable.background_red, new CancelRecordListener(this));
            dlg.show();
        } else {
            if (activity.audioPlayer != null) {
                activity.audioPlayer.stopAll();
            }
            activity.recordAudio.toggleRecording();
        }
    }
}

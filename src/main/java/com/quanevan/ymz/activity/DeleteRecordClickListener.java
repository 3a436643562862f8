/*
 * Starts deleting a recording. It stops playback, releases the global audio service and ends any
 * recording, then asks for confirmation in a dialog whose confirm button hands off to
 * DeleteConfirmListener.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面：删除录音的点击事件
 * activity:UserRecordActivity
 */
class DeleteRecordClickListener implements View.OnClickListener {

    final UserRecordActivity activity;

    DeleteRecordClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Audio is stopped before the dialog appears, so it stays stopped even if the user then
        // cancels.
        if (activity.audioPlayer != null) {
            activity.audioPlayer.stopAll();
        }
        AppGlobals.audioService.releaseAll();
        if (activity.recordAudio != null) {
            activity.recordAudio.finishRecording();
        }

        ConfirmDialog dlg = new ConfirmDialog(activity);
        dlg.setTitleText("删除");
        // The story title fills the %s, so the question names what will be deleted.
        dlg.setMessageText(String.format("确认是否删除%s?", activity.storyTitle));
        dlg.setPositiveButton("确定", R.drawable.background_cyan, new DeleteConfirmListener(this));
        dlg.setNegativeButton("取消", R.drawable.background_red, null);
        dlg.show();
    }
}

/*
 * Handles the play button on the record screen, and only when a path was given. The owner hears
 * the story audio and a user with a saved recording hears that recording. Anyone else starts a
 * fresh trial recording timed by the book's page times.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.photoshow.PhotoRecorder;

import java.io.File;

/**
 * 播放界面：播放点击事件
 * activity:UserRecordActivity
 */
class RecordPlayClickListener implements View.OnClickListener {

    final UserRecordActivity activity;
    final String path;

    RecordPlayClickListener(UserRecordActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // A null path makes the click do nothing.
        if (this.path != null) {
            if (activity.isOwner) {
                activity.playAudio(UserRecordActivity.ePlayAudioType.StoryAudio);
            } else if (activity.hasMyRecord) {
                activity.playAudio(UserRecordActivity.ePlayAudioType.MyRecord);
            } else {
                // The trial file has a fixed name under the root directory, and any old copy is
                // deleted before recording to it again.
                activity.myRecordPath = AppGlobals.globalVars.rootDir + "tryRecord.mp4";
                File file = new File(activity.myRecordPath);
                if (file.exists()) {
                    file.delete();
                }
                // Playback stops before the recorder is created so the two do not run at once.
                activity.audioPlayer.stopAll();
                activity.recordAudio = new PhotoRecorder(activity.book.getPageTimes(), activity.myRecordPath, activity);
                activity.recordAudio.setCheckBox(activity.userRecordCheckbox);
                activity.recordAudio.setBlinkView(activity.recordingStatus, 300);
                activity.userRecordCheckbox.setChecked(true);
                activity.recordAudio.toggleRecording();
                // The try button is hidden and the record checkbox is shown in its place.
                activity.tryBtn.setVisibility(View.GONE);
                activity.userRecordCheckbox.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Decides what the share button shares on the record screen.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.media.StoryMediaUploader;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.tools.ShareHelper;

class UploadClickListener implements View.OnClickListener {
    final UserRecordActivity activity;
    final String url;

    UploadClickListener(UserRecordActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // With the user's own recording, the first tap uploads it and later taps reuse
        // pendingPath. Without one, the given url is shared along with the nickname.
        if (activity.hasMyRecord) {
            if (activity.pendingPath == null) {
                // The dialog is passed to UploadCallback, which closes it when the upload
                // finishes.
                final LoadingDialog.SimpleDialog dialog = new LoadingDialog.SimpleDialog(activity);
                dialog.setTitle("录音上传中");
                dialog.show();
                // The upload is sent with the book's lesson id and title, the local recording path
                // and the formatted recording times.
                StoryMediaUploader.createStoryMedia(activity.book.getLessonId(), activity.book.getTitle(), activity.myRecordPath, AppUtils.formatTimes(activity.myRecordData), new UploadCallback(this, dialog));
            } else {
                // pendingPath is set only after a successful upload, so this branch shares without
                // uploading again.
                ShareHelper.shareStory(activity, activity.pendingPath, activity.book, null, true);
            }
        } else {
            ShareHelper.shareStory(activity, url, activity.book, activity.nickname, true);
        }
    }
}

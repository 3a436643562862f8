/*
 * Continues shareRecord after a recording upload. On success it saves the new story id to the
 * local record and opens the share panel for that story; on failure it shows a toast. The loading
 * dialog is dismissed in both cases.
 */
package com.quanevan.ymz.tools;

import android.content.Context;
import android.widget.Toast;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.media.StoryMediaUploader;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.bookview.book.LessonView;
import com.quanevan.ymz.provider.table.LocalRecordRow;

final class UploadCallback implements StoryMediaUploader.MediaUploadCallback {
    final LocalRecordRow record;
    final Context context;
    final LessonView lesson;
    final String userName;
    final LoadingDialog.TitledDialog dlg;

    UploadCallback(LocalRecordRow row, Context ctx, LessonView lesson, String userName, LoadingDialog.TitledDialog dlg) {
        this.record = row;
        this.context = ctx;
        this.lesson = lesson;
        this.userName = userName;
        this.dlg = dlg;
    }

    @Override
    public void onUploadComplete(String storyId, ServiceResponse srp, Exception e) {
        // The exception is checked first, so srp is not read when the upload threw.
        if (e != null || !srp.isSucess()) {
            Toast.makeText(this.context, "上传录音失败", Toast.LENGTH_SHORT).show();
        } else {
            this.record.uploaded = true;
            this.record.storyId = storyId;
            // Saving first means a later shareRecord call takes the uploaded branch and does not
            // upload again.
            this.record.saveToDB(this.context.getContentResolver());
            ShareHelper.shareStory(this.context, this.record.storyId, this.lesson, this.userName, true);
        }

        this.dlg.dismiss();
    }
}

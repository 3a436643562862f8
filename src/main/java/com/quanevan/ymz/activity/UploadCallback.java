/*
 * Finishes a recording upload. On success it stores the uploaded path on the activity and opens
 * the story share, and on failure it shows a toast. The loading dialog is closed in both cases.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.media.StoryMediaUploader;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.tools.ShareHelper;

class UploadCallback implements StoryMediaUploader.MediaUploadCallback {
    final UploadClickListener parent;
    final LoadingDialog.SimpleDialog dialog;

    UploadCallback(UploadClickListener parent, LoadingDialog.SimpleDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onUploadComplete(String filePath, ServiceResponse response, Exception e) {
        // 弹出分享
        if (e == null && response.isSucess()) {
            // Storing pendingPath lets UploadClickListener share again later without another
            // upload.
            this.parent.activity.pendingPath = filePath;
            ShareHelper.shareStory(parent.activity, this.parent.activity.pendingPath, this.parent.activity.book, null, true);
        } else {
            // The toast says that uploading the recording failed.
            Toast.makeText(this.parent.activity, "上传录音失败", Toast.LENGTH_SHORT).show();
        }
        // The dialog is closed after either branch, so it never stays open once a result arrives.
        dialog.dismiss();
    }
}

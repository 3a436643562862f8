/*
 * Handles a finished upload of a new group photo. On success it shows the new image, returns the
 * group info with result 177, stores the new URL in that group info, and dispatches
 * GROUP_INFO_CHANGED. The local photo file is deleted either way.
 */
package com.quanevan.ymz.ui.group;

import android.content.Intent;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.PhotoUploadResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

class PhotoUploadListener implements ResponseListener<PhotoUploadResponse> {

    final ImageUploadCallback parent;

    PhotoUploadListener(ImageUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(PhotoUploadResponse response, Exception exception) {
        // The dialog belongs to the ImageUploadCallback that started the upload.
        parent.loadingDialog.dismiss();
        if (ResponseHelper.showResultToast(parent.activity.context, response, exception, "图片上传")) {
            AppGlobals.imageLoader.displayImage(response.fileurl, parent.activity.header.snapshotView);

            Intent intent = new Intent();
            intent.putExtra(GroupInfoActivity.GROUP_INFO_EXTRA, parent.activity.groupInfo);
            // The result is set now, but the activity is not finished, so it applies whenever the
            // screen closes.
            parent.activity.setResult(177, intent);

            parent.activity.groupInfo.photoUrl = response.fileurl;
            // Other screens listening for GROUP_INFO_CHANGED get the updated group info, including
            // the new URL.
            AppGlobals.globalVars.statistics.dispatch(Events.GROUP_INFO_CHANGED, parent.activity.groupInfo);
        }
        // Runs on failure too, so a failed upload needs a new photo file before it is retried.
        FileUtils.delete(parent.activity.photoFile, true);
    }
}

/*
 * Runs the second step of the avatar change started by PhotoPickCallback. It closes the loading
 * dialog and, when the upload succeeds, stores the returned file URL on the profile, saves it,
 * marks the profile changed and shows the new image.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.PhotoUploadResponse;
import com.quanevan.ymz.app.AppGlobals;

class PhotoUploadCallback implements ResponseListener<PhotoUploadResponse> {

    final PhotoPickCallback parent;

    PhotoUploadCallback(PhotoPickCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(PhotoUploadResponse result, Exception e) {
        //关闭进度pro
        this.parent.activity.loadingDialog.dismiss();
        // The branch follows showResultToast's boolean return, and false leads to the extra local
        // failure toast.
        if (ResponseHelper.showResultToast(this.parent.activity, result, e, "上传图片")) {
            // This flag makes the back button return result code 162.
            this.parent.activity.profileChanged = true;
            this.parent.activity.user.profile.photourl = result.fileurl;
            this.parent.activity.user.profile.save(this.parent.activity.activity);
            AppGlobals.imageLoader.displayImage(this.parent.activity.user.profile.photourl, this.parent.activity.headImage);
        } else {
            Toast.makeText(this.parent.activity.activity, "图片上传失败，请稍后重试", Toast.LENGTH_LONG).show();
        }

        // The deletion sits outside the branch, so it runs after success and failure alike.
        FileUtils.delete(this.parent.activity.tempHeadFile, true);
    }
}

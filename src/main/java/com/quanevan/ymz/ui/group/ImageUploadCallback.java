/*
 * Receives the result of resizing the picked photo. On success it uploads photoFile for the group
 * along with its file size, and passes itself, holding the dialog, to PhotoUploadListener. On
 * failure it dismisses the dialog and asks the user to pick another image.
 */
package com.quanevan.ymz.ui.group;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.LoadingDialog;

class ImageUploadCallback implements BooleanCallback {
    final GroupInfoActivity activity;
    final LoadingDialog.Dialog loadingDialog;

    ImageUploadCallback(GroupInfoActivity groupInfoActivity, LoadingDialog.Dialog dialog) {
        activity = groupInfoActivity;
        loadingDialog = dialog;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            CommonServiceApi.socialGroup.uploadGroupPhoto(activity.photoFile.getPath(),
                    activity.groupInfo.id,
                    FileUtils.getFileSize(activity.photoFile),
                    new PhotoUploadListener(this));
        } else {
            loadingDialog.dismiss();
            Toast.makeText(activity.context, "打开图片文件失败，请重新选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}

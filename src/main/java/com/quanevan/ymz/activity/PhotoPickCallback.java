/*
 * Runs the first step of an avatar change. A successful image pick uploads the temporary head
 * image file with its path and size, and hands the reply to PhotoUploadCallback, which closes the
 * loading dialog. A failed pick closes the dialog here and shows a toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.CommonServiceApi;

class PhotoPickCallback implements BooleanCallback {

    final UserInfoActivity activity;

    PhotoPickCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            //上传这个图片文件
            CommonServiceApi.userService.uploadPhoto(this.activity.tempHeadFile.getPath(), "0", FileUtils.getFileSize(this.activity.tempHeadFile), new PhotoUploadCallback(this));
        } else {
            this.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity.activity, "打开图片失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}

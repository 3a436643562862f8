/*
 * Handles the photo picker's result. An OK result goes to handlePhotoResult; any other code
 * deletes the crop file if the picker left one at photoFile.
 */
package com.quanevan.ymz.ui.group;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.common.util.FileUtils;

class PhotoResultCallback implements ActivityResultHelper.ResultCallback {
    final GroupInfoActivity activity;

    PhotoResultCallback(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onResult(int code, Intent data) {
        if (code == Activity.RESULT_OK) {
            activity.handlePhotoResult(data);
        }else if (FileUtils.exists(activity.photoFile.getPath())) {
            FileUtils.delete(activity.photoFile, true);
        }
    }
}

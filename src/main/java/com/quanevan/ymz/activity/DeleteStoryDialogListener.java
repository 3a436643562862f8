/*
 * Confirm button for deleting a story: it asks the share service to remove the share id given at
 * construction and leaves the outcome to DeleteStoryCallback.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面:删除故事
 * activity:UserRecordActivity
 */
class DeleteStoryDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final UserRecordActivity activity;
    /**
     * Fixed when the dialog is built, so the removal uses this id whatever the screen holds later.
     */
    final String shareId;

    DeleteStoryDialogListener(UserRecordActivity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public void onClick(View view) {
        CommonServiceApi.shareService.removeShare(shareId, new DeleteStoryCallback(this));
    }
}

/*
 * Confirm-button listener for the book share dialog. On click it asks the share service to share
 * mediaId as book content to the group whose id is in the handler's Parameter, and
 * ShareBookResultCallback handles the answer through this listener's group and callback.
 */
package com.quanevan.ymz.ui.select.media;

import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.ymz.customView.ConfirmDialog;

class ShareBookClickListener implements ConfirmDialog.ConfirmDialogListener {
    final SelectBookShareToGroup group;
    final String mediaId;
    final BooleanCallback callback;

    ShareBookClickListener(SelectBookShareToGroup group,
                           String mediaId,
                           BooleanCallback callback) {
        this.group = group;
        this.mediaId = mediaId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CommonServiceApi.shareService.shareMedia(mediaId,
                ShareOption.eShareTargetType.group,
                group.parameter.targetId,
                eContentType.EduBook,
                new ShareBookResultCallback(this));
    }
}

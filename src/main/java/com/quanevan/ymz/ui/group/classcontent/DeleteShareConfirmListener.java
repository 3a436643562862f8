/*
 * Positive-button handler of the delete dialog. It removes one share by its shareId and passes the
 * result to DeleteShareCallback.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ConfirmDialog;

class DeleteShareConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final ClassContentFragment fragment;
    final SShare share;

    DeleteShareConfirmListener(ClassContentFragment fragment, SShare share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // No loading dialog is shown; the list updates only after the callback reloads it on
        // success.
        CommonServiceApi.shareService.removeShare(share.shareId, new DeleteShareCallback(this));

    }
}

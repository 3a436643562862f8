/*
 * Positive-button handler of the delete dialog. It asks the share service to remove the share from
 * the recommendations, and DeleteResultCallback reloads the fragment once the reply shows success.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ConfirmDialog;

class ConfirmDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    final DeleteShareClickListener handler;
    final SShare share;

    ConfirmDeleteListener(DeleteShareClickListener deleteShareClickListener, SShare share) {
        this.handler = deleteShareClickListener;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // The callback keeps this listener so it can reach the fragment through handler.handler.
        CommonServiceApi.shareService.removeRecommend(share.shareId, new DeleteResultCallback(ConfirmDeleteListener.this));
    }
}

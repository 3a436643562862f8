/*
 * Positive-button handler of the add dialog: it posts the chosen share as a recommended story and
 * sends the reply to AddResultCallback.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ConfirmDialog;

class ConfirmAddListener implements ConfirmDialog.ConfirmDialogListener {
    final AddRecommendListener listener;
    final SShare share;

    ConfirmAddListener(AddRecommendListener addRecommendListener, SShare share) {
        this.listener = addRecommendListener;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // The second argument is always the string "0". AddResultCallback finishes the picker only
        // on success.
        CommonServiceApi.shareService.postRecommendStories(share.shareId, "0", new AddResultCallback(ConfirmAddListener.this));
    }
}

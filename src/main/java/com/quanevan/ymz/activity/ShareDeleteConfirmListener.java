/*
 * Runs when the user confirms deletion, and sends a request to remove the share on the server.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ConfirmDialog;

class ShareDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final ShareListFragment fragment;
    final SShare share;

    ShareDeleteConfirmListener(ShareListFragment fragment, SShare share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // Only the share id is sent; the result goes to DeleteResultCallback, built with this
        // listener.
        CommonServiceApi.shareService.removeShare(share.shareId, new DeleteResultCallback(this));
    }
}

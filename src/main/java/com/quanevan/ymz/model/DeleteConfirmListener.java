/*
 * Handles the Yes button of the delete-homework confirm dialog. It asks the share service to
 * remove the item with the given id. DeleteResultCallback later reads this object's dialog,
 * activity and callback fields when the reply arrives.
 */
package com.quanevan.ymz.model;

import android.app.Activity;
import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;

final class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * Id passed to removeShare.
     */
    final String id;
    final ConfirmDialog dialog;
    final Activity activity;
    final BooleanCallback callback;

    DeleteConfirmListener(String id, ConfirmDialog dialog, Activity activity, BooleanCallback callback) {
        this.id = id;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is not closed here; the result handler takes it out of pendingObjects.
        CommonServiceApi.shareService.removeShare(id, new DeleteResultCallback(this));
    }
}

/*
 * Handles the No button of the delete-homework confirm dialog. It reports false to the caller's
 * callback and removes the dialog from the global pendingObjects list.
 */
package com.quanevan.ymz.model;

import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ConfirmDialog;

final class CancelDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * Given false when Cancel is pressed.
     */
    final BooleanCallback callback;
    final ConfirmDialog dialog;

    CancelDeleteListener(BooleanCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before the dialog leaves pendingObjects.
        callback.accept(false);
        AppGlobals.globalVars.pendingObjects.remove(dialog);
    }
}

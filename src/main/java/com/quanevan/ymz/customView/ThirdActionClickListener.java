/*
 * Confirm handler for ActionDialog. It calls the listener's onConfirmClick first and then
 * dismisses the dialog.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;

    ThirdActionClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.actionDialog.listener.onConfirmClick();
        this.actionDialog.dismiss();
    }

}

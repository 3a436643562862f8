/*
 * Cancel button handler for UpdateDialog. It dismisses the dialog and then runs the optional
 * cancel listener, the same steps UpdateDialog.onBackPressed takes.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class UpdateCancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateCancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onClick();
        }
    }
}

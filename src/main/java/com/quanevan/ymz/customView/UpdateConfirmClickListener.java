/*
 * Update button handler that dismisses the UpdateDialog before running its confirm listener. The
 * listener call is skipped when none was set.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class UpdateConfirmClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateConfirmClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dismiss();
        if (this.dialog.confirmListener != null) {
            this.dialog.confirmListener.onClick();
        }
    }
}

/*
 * Click handler that dismisses its ActionDialog without calling the dialog's listener.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;

    DismissClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.actionDialog.dismiss();
    }
}

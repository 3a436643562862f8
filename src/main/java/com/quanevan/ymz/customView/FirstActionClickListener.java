/*
 * Forwards a click on the ActionDialog's first action to its listener's onStartDateClick and
 * leaves the dialog open.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;

    FirstActionClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.actionDialog.listener.onStartDateClick();
    }
}

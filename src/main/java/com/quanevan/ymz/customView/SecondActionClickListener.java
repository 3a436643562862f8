/*
 * Forwards a click on the ActionDialog's second action to its listener's onEndDateClick and leaves
 * the dialog open.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final ActionDialog actionDialog;

    SecondActionClickListener(ActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }


    @Override
    public void onClick(View paramView) {
        this.actionDialog.listener.onEndDateClick();
    }
}

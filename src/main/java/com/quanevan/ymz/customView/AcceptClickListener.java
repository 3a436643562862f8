/*
 * Handles the accept button of an InputDialog. It dismisses the dialog first and then passes the
 * edit field's current text to the dialog's InputListener.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final InputDialog dialog;

    AcceptClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dialog.dismiss();
        this.dialog.listener.onInput(this.dialog.inputEdit.getText().toString());
    }
}

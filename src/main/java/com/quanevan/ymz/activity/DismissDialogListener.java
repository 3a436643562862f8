/*
 * Dialog button listener for MainActivity whose click does nothing, so pressing the button only
 * closes the dialog.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //do nothing
    }
}

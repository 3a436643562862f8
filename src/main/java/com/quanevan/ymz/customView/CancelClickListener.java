/*
 * Cancel handler for InputDialog. It only dismisses the dialog, so the InputListener is not
 * called.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final InputDialog dialog;

    CancelClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dialog.dismiss();
    }
}

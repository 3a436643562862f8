/*
 * When the drop-down popup closes, resets the spinner's arrow to its closed state, unless the
 * spinner has set ignoreDismiss.
 */
package com.quanevan.ymz.customView.NiceSpinner;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {

    final NiceSpinner spinner;

    DismissListener(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        if (!spinner.ignoreDismiss)
            spinner.setArrowState(false);
    }
}

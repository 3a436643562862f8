/*
 * Default confirm handler that ignores clicks. It stays attached until setOnNumberSelectListener
 * replaces it.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class PopupConfirmNoOpListener implements View.OnClickListener {
    final NumberPickerPopup popup;

    PopupConfirmNoOpListener(NumberPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        // Do nothing
    }
}

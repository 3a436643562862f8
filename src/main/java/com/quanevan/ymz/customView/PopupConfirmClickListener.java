/*
 * Confirm handler that reports the picker's current value to the NumberSelectListener and then
 * dismisses the popup.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
    final NumberPickerPopup popup;
    final NumberPickerPopup.NumberSelectListener listener;

    PopupConfirmClickListener(NumberPickerPopup popup, NumberPickerPopup.NumberSelectListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View paramView) {
        // With a null listener the click is ignored entirely and the popup stays open.
        if (this.listener != null) {
            this.listener.onSelect(this.popup.picker.getValue());
            this.popup.dismiss();
        }
    }
}

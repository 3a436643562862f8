/*
 * Click handler for the popup's cancel view that dismisses the NumberPickerPopup without reporting
 * a value.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final NumberPickerPopup popup;

    PopupCancelClickListener(NumberPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View paramView) {
        this.popup.dismiss();
    }
}

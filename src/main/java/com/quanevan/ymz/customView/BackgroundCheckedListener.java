/*
 * Toggles search mode on a BackgroundView when its search checkbox changes. Checking runs a
 * nickname search on the edit text, relabels the box and shows the result list. Unchecking clears
 * the text, relabels the box and hides the list.
 */
package com.quanevan.ymz.customView;

import android.view.View;
import android.widget.CompoundButton;

class BackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BackgroundView view;

    BackgroundCheckedListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both branches run only while the search field holds non-empty text, so toggling with an
        // empty field changes nothing here.
        if (this.view.searchEdit.getText() != null && !this.view.searchEdit.getText().toString().equals("")) {
            if (isChecked) {
                //search
                String keyword = this.view.searchEdit.getText().toString();
                this.view.searchByNickname(keyword);
                this.view.searchCheckBox.setText("\u53d6\u6d88");
                this.view.searchListView.setVisibility(View.VISIBLE);
            } else {
                //cancel
                this.view.searchEdit.setText("");
                this.view.searchCheckBox.setText("\u641c\u7d22");
                this.view.searchListView.setVisibility(View.GONE);
            }
        }
    }
}

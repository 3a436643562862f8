/*
 * Handles editor actions from the BackgroundView search field. The search key or Enter starts a
 * nickname search and checks the search box. Any other action unchecks it and restores its label.
 */
package com.quanevan.ymz.customView;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BackgroundSearchActionListener implements TextView.OnEditorActionListener {
    final BackgroundView view;

    BackgroundSearchActionListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before the key code is read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An empty field makes search and Enter do nothing at all, not even reset the
            // checkbox.
            if (this.view.searchEdit.getText() != null
                    && !this.view.searchEdit.getText().toString().equals("")) {
                String keyword = this.view.searchEdit.getText().toString();
                this.view.searchByNickname(keyword);
                this.view.searchCheckBox.setChecked(true);
                this.view.searchCheckBox.setText("\u53d6\u6d88");
            }
        } else {
            this.view.searchCheckBox.setChecked(false);
            this.view.searchCheckBox.setText("\u641c\u7d22");
        }
        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }
}

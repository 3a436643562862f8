/*
 * Runs a search when the keyboard's search action, or an action with no id, comes from the input:
 * stores the text as the keyword, reloads results and enters search mode.
 */
package com.quanevan.ymz.ui.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchController owner;

    SearchEditorListener(SearchController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // search pressed
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE) {
            owner.keyword = v.getText().toString();
            owner.resultController.reload();

            owner.setSearchMode(true);
        }

        // Returning false leaves the event to default handling too.
        return false;
    }
}

/*
 * The search button toggles search mode; on entering it, the typed text becomes the keyword and
 * the results reload.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchController owner;

    SearchClickListener(SearchController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setSearchMode(!owner.searching);

        if (owner.searching) {
            owner.keyword = owner.searchInput.getText().toString();
            owner.resultController.reload();
        }
    }
}

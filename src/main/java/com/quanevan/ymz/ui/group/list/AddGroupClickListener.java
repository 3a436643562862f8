/*
 * Click handler for the add-group button: asks the fragment's source for its create flow, and
 * CreateConfirmCallback reloads the grid when creation succeeds.
 */
package com.quanevan.ymz.ui.group.list;

import android.view.View;

class AddGroupClickListener implements View.OnClickListener {
    final GroupListFragment fragment;

    AddGroupClickListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.source.showCreateDialog(new CreateConfirmCallback(this));
    }
}

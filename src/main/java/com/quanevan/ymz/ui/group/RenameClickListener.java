/*
 * Forwards a tap on the rename button to the info screen, which opens the rename input dialog.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

class RenameClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    RenameClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDialog();
    }
}

/*
 * Runs when the share confirmation is accepted. It looks up the grid item at the stored position
 * and calls searchByKeyword with the view's current keyword and that user's id.
 */
package com.quanevan.ymz.customView;

import android.view.View;

import com.quanevan.service.user.model.SUser;

class ShareConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final BackgroundShareListener parent;
    final int position;

    ShareConfirmListener(BackgroundShareListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // items must hold an SUser at this position, or the cast fails.
        SUser toUser = (SUser) this.parent.view.items.get(this.position);
        this.parent.view.searchByKeyword(this.parent.view.keyword, toUser.userId);
    }
}

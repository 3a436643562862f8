/*
 * Action-button handler on a share cell that opens the delete confirmation, but only while the
 * fragment is in delete mode.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.view.View;

import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.ui.adapter.cell.PhotoCell;

class ShareClickListener implements View.OnClickListener {
    final ClassContentFragment fragment;
    final SShare share;

    ShareClickListener(ClassContentFragment fragment, SShare share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // In normal mode the click does nothing; opening a share goes through the item click.
        if (fragment.actionType == PhotoCell.eActionType.delete) {
            fragment.confirmDeleteShare(share);
        }
    }
}

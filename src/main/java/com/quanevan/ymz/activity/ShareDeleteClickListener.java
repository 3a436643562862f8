/*
 * Asks the fragment to confirm deletion of the share bound to this delete button.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.social.model.SShare;

class ShareDeleteClickListener implements View.OnClickListener {
    final ShareListFragment fragment;
    final SShare share;

    ShareDeleteClickListener(ShareListFragment fragment, SShare share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        // Confirmation goes through the same dialog that onItemClicked uses in delete mode.
        fragment.confirmDelete(share);
    }
}

/*
 * Decides what a tap on a share does. If the fragment has a shareSelectListener, the share is
 * handed to it, as in picker mode. Otherwise UserRecordActivity opens with the share, and
 * UserRecordResultCallback may reload the list afterwards.
 */
package com.quanevan.ymz.ui.recordshow;

import android.content.Intent;
import android.os.Bundle;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.activity.UserRecordActivity;
import com.quanevan.ymz.ui.select.media.ShareSelectHandler;

class ShareClickHandler implements ShareSelectHandler {
    final ShareListFragment fragment;

    ShareClickHandler(ShareListFragment shareListFragment) {
        this.fragment = shareListFragment;
    }

    @Override
    public boolean onShareSelected(SShare share, BooleanCallback callback) {
        // Shares that are null or have no user are ignored, though the method still returns true.
        if (share != null && share.user != null) {
            if (fragment.shareSelectListener != null) {
                fragment.shareSelectListener.onResult(true, share);
            } else {
                Intent intent = new Intent(fragment.getActivity(), UserRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SShare", share);
                intent.putExtras(bundle);
                // launcher must have been set through setLauncher before this runs.
                fragment.launcher.startWithCallback(intent, new UserRecordResultCallback(this));
            }
        }
        return true;
    }
}

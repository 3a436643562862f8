/*
 * Refreshes the main activity's friendsFragment whenever FindHelpActivity returns, whatever the
 * request code or data.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class FindHelpResultListener implements ActivityResultHelper.ResultCallback {
    FindHelpResultListener(FindHelpClickListener parent) {
        this.parent = parent;
    }
    final FindHelpClickListener parent;
    @Override
    public void onResult(int requestCode, Intent data) {
        parent.activity.friendsFragment.refresh();
    }
}

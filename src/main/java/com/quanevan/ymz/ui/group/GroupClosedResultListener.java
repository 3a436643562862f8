package com.quanevan.ymz.ui.group;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

/**
 * Closes the group's main screen when its info screen reports 178: the group was dissolved or the
 * user left it.
 */
class GroupClosedResultListener implements ActivityResultHelper.ResultCallback {
    final GroupMainActivity activity;

    GroupClosedResultListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Any other result code leaves the main screen open.
        if (resultCode == 178) {
            activity.finish();
        }
    }
}

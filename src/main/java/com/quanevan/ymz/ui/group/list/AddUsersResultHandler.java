package com.quanevan.ymz.ui.group.list;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

/**
 * Receives the user picker result; it takes no action on it.
 */
class AddUsersResultHandler implements ActivityResultHelper.ResultCallback {
    final GroupSource source;

    AddUsersResultHandler(GroupSource source) {
        this.source = source;
    }

    @Override
    public void onResult(int requestCode, Intent data) {

    }
}

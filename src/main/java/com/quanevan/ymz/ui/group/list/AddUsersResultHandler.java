package com.quanevan.ymz.ui.group.list;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;

/**
 * Receives the user picker result; 162 means a group was created, so the list reloads.
 */
class AddUsersResultHandler implements ActivityResultHelper.ResultCallback {
    final GroupSource source;
    final BooleanCallback callback;

    AddUsersResultHandler(GroupSource source, BooleanCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        callback.accept(resultCode == 162);
    }
}

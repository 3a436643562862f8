/*
 * Reloads the share grid when UserRecordActivity returns with one of two specific result codes.
 */
package com.quanevan.ymz.ui.recordshow;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class UserRecordResultCallback implements ActivityResultHelper.ResultCallback {
    final ShareClickHandler handler;

    UserRecordResultCallback(ShareClickHandler shareClickHandler) {
        this.handler = shareClickHandler;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // Any other result, including RESULT_CANCELED, leaves the grid untouched.
        if ((resultCode == 2576) ||
                (resultCode == 2577)) {

            handler.fragment.listHelper.reload();
        }
    }
}

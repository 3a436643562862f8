package com.quanevan.chat;

import android.app.Activity;
import android.content.DialogInterface;

import com.quanevan.common.util.ActivityResultHelper.ResultCallback;

/**
 * Positive button of a chat confirmation dialog: runs the confirmed action as an OK result.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ResultCallback callback;

    ConfirmClickListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Always OK with no data, so result callbacks shared with activity launches treat the
        // confirmation as success.
        callback.onResult(Activity.RESULT_OK, null);
    }
}

/*
 * Opens the comment screen from the record screen.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final UserRecordActivity activity;

    CommentClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommetActivity.class);
        // Request code 1 is the value the record activity's result handling must match when the
        // comment screen returns.
        activity.startActivityForResult(intent, 1);
    }
}

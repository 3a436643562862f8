/*
 * Plays the teacher's review on the record screen when clicked.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final UserRecordActivity activity;

    RecordClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playTeacherReview();
    }
}

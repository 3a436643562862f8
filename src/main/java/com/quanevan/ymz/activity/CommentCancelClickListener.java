/*
 * Ends the comment screen with result code 193, which the caller can tell apart from 192 and 194
 * set by the sibling comment buttons.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class CommentCancelClickListener implements View.OnClickListener {
    CommentCancelClickListener(CommetActivity activity) {
        this.activity = activity;
    }
    final CommetActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(193);
        activity.finish();
    }
}

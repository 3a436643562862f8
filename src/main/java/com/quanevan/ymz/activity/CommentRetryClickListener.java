/*
 * Ends the comment screen with result code 194, distinct from the 192 and 193 codes the other
 * comment buttons set.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class CommentRetryClickListener implements View.OnClickListener {
    CommentRetryClickListener(CommetActivity activity) {
        this.activity = activity;
    }
    final CommetActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(194);
        activity.finish();
    }
}

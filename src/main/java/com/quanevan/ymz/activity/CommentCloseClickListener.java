/*
 * Finishes the comment screen without calling setResult, so the caller receives whatever result
 * was set earlier, by default RESULT_CANCELED, rather than 192, 193 or 194.
 */
package com.quanevan.ymz.activity;

import android.view.View;

// Closes the comment activity without a result
class CommentCloseClickListener implements View.OnClickListener {
    CommentCloseClickListener(CommetActivity activity) {
        this.activity = activity;
    }
    final CommetActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

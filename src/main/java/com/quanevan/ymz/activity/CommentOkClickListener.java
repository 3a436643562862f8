/*
 * Ends the comment screen with result code 192, distinct from the 193 and 194 codes the other
 * comment buttons set.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class CommentOkClickListener implements View.OnClickListener {
    CommentOkClickListener(CommetActivity activity) {
        this.activity = activity;
    }
    final CommetActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(192);
        activity.finish();
    }
}

/*
 * Closes the quiz without setting a result, so the caller does not receive RESULT_OK from this
 * path.
 */
package com.ralmevan.projectz;

import android.view.View;

class QuizCloseClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizCloseClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * When tapped, finishes the quiz with RESULT_OK, but only if every question is answered right;
 * otherwise the tap does nothing.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.view.View;

class QuizDoneClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizDoneClickListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.allAnsweredRight()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}

/*
 * Ties one quiz answer view to its question: a tap passes the stored question index and view to
 * QuizActivity.selectAnswer, which marks that answer and refreshes the done button.
 */
package com.ralmevan.projectz;

import android.view.View;

import com.ralmevan.projectz.Views.QuizAnswerView;

class QuizAnswerClickListener implements View.OnClickListener {
    final QuizActivity activity;
    final int questionIndex;
    final QuizAnswerView answerView;

    QuizAnswerClickListener(QuizActivity activity, int questionIndex, QuizAnswerView answerView) {
        this.activity = activity;
        this.questionIndex = questionIndex;
        this.answerView = answerView;
    }

    @Override
    public void onClick(View v) {
        activity.selectAnswer(questionIndex, answerView);
    }
}

/*
 * Opens the quiz for the current article and waits for its result under request code 1. It passes
 * the activity's questions, article and challenge as extras, under the same keys the challenge
 * detail screen uses when it opens the article.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;

class ArticleQuizClickListener implements View.OnClickListener
{
    final ArticleActivity activity;

    ArticleQuizClickListener(ArticleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("com.ralmevan.ProjectZ.QUESTIONS_EXTRA", activity.questions);
        intent.putExtra("com.ralmevan.ProjectZ.ARTICLE_EXTRA", activity.article);
        intent.putExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA", activity.challenge);
        activity.startActivityForResult(intent, 1);
    }
}

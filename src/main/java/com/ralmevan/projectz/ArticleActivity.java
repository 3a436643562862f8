/*
 * Shows one challenge's article from the intent's extras and leads the user to its quiz. The
 * article, its questions and the challenge all arrive as serializable extras, and the quiz and
 * close buttons are handled by their own listeners.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Article;
import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Model.Question;

import java.util.ArrayList;

/**
 * The article of a challenge, with a button to its quiz. A passed quiz closes the article with
 * RESULT_OK.
 */
public class ArticleActivity extends BaseGradientActivity {

    Article article;
    ArrayList<Question> questions;
    Challenge challenge;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.projectz_activity_article);
        applyGradientBackground();

        article = (Article) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.ARTICLE_EXTRA");
        questions = (ArrayList<Question>) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.QUESTIONS_EXTRA");
        challenge = (Challenge) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.CHALLENGE_EXTRA");
        // Without an article there is nothing to show, so the screen closes at once.
        if (article == null) {
            finish();
            return;
        }
        // A missing question list becomes an empty one, which makes the quiz button show the done
        // text below.
        if (questions == null) {
            questions = new ArrayList<>();
        }

        ((TextView) findViewById(R.id.articleTitleLabel)).setText(article.title);
        ((TextView) findViewById(R.id.articleBylineLabel)).setText(article.byline);
        ((TextView) findViewById(R.id.articleContentLabel)).setText(article.content);

        Button quizButton = findViewById(R.id.articleQuizButton);
        quizButton.setText(questions.isEmpty() ? getString(R.string.article_done_button) : getString(R.string.article_quiz_button));
        quizButton.setOnClickListener(new ArticleQuizClickListener(this));
        findViewById(R.id.articleCloseButton).setOnClickListener(new ArticleCloseClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is passed on; any other result leaves the article
        // open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}

/*
 * Builds the quiz screen from the Question list and Article passed as intent extras: one numbered
 * label per question, followed by one QuizAnswerView per answer. Each answer view is wired to a
 * QuizAnswerClickListener that carries its question index. The per-question lists in answerViews
 * and the answeredRight flags share that index, which keeps selectAnswer, allAnsweredRight and the
 * done button in step. QuizDoneClickListener checks allAnsweredRight again before returning
 * RESULT_OK, while the close button finishes without setting a result.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Answer;
import com.ralmevan.projectz.Model.Article;
import com.ralmevan.projectz.Model.Question;
import com.ralmevan.projectz.Utils.OverlayUtils;
import com.ralmevan.projectz.Views.QuizAnswerView;

import java.util.ArrayList;

/**
 * The quiz of an article: each tapped answer is marked right or wrong, and once every question has
 * its right answer picked the quiz can be finished with RESULT_OK. An article without questions
 * counts as passed at once.
 */
public class QuizActivity extends BaseGradientActivity {

    ArrayList<Question> questions;
    Article article;
    // The answer views of each question, in question order
    final ArrayList<ArrayList<QuizAnswerView>> answerViews = new ArrayList<>();
    /**
     * One flag per question, false until its right answer is picked; a later wrong pick for the
     * same question sets it back to false.
     */
    boolean[] answeredRight;
    Button doneButton;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing questions extra gives null, which ends the quiz as passed below; a missing
        // article only blanks the title.
        questions = (ArrayList<Question>) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.QUESTIONS_EXTRA");
        article = (Article) getIntent().getSerializableExtra("com.ralmevan.ProjectZ.ARTICLE_EXTRA");
        // Returning before setContentView means no views, listeners or answeredRight array are
        // created on this path.
        if (questions == null || questions.isEmpty()) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        setContentView(R.layout.projectz_activity_quiz);
        applyGradientBackground();

        ((TextView) findViewById(R.id.quizTitleLabel)).setText(article != null ? article.title : "");
        LinearLayout questionsLayout = findViewById(R.id.quizQuestionsLayout);
        // 10 dp converted to pixels; question labels get twice this above them and this much
        // below, and answer views get this much below.
        int margin = OverlayUtils.dpToPx(this, 10);
        answeredRight = new boolean[questions.size()];

        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            TextView questionLabel = new TextView(this);
            questionLabel.setText((i + 1) + ". " + question.content);
            questionLabel.setTextSize(18);
            questionLabel.setTextColor(getResources().getColor(R.color.white_text));
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(0, margin * 2, 0, margin);
            questionsLayout.addView(questionLabel, labelParams);

            ArrayList<QuizAnswerView> views = new ArrayList<>();
            for (Answer answer : question.answers) {
                QuizAnswerView answerView = new QuizAnswerView(this);
                answerView.answer = answer;
                answerView.setAnswerText(answer.content);
                // The current value of i is stored in the listener, so each answer reports the
                // index of the question it was built under.
                answerView.setOnClickListener(new QuizAnswerClickListener(this, i, answerView));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, margin);
                questionsLayout.addView(answerView, params);
                views.add(answerView);
            }
            answerViews.add(views);
        }

        doneButton = findViewById(R.id.quizDoneButton);
        doneButton.setOnClickListener(new QuizDoneClickListener(this));
        findViewById(R.id.quizCloseButton).setOnClickListener(new QuizCloseClickListener(this));
        // Run once so the done button starts disabled, since every flag starts false and at least
        // one question exists here.
        updateDoneButton();
    }

    /**
     * Marks the picked answer of one question and clears the others of that question.
     */
    final void selectAnswer(int questionIndex, QuizAnswerView picked) {
        // Views are compared by identity, so only the picked view keeps a mark; tapping an already
        // picked answer just applies the same state again.
        for (QuizAnswerView view : answerViews.get(questionIndex)) {
            if (view != picked) {
                view.setUnselected();
            }
        }
        // A null correctAnswer counts as wrong; the null check comes first so the Boolean is never
        // unboxed while null.
        boolean right = picked.answer.correctAnswer != null && picked.answer.correctAnswer;
        if (right) {
            picked.setSelectedRight();
        } else {
            picked.setSelectedWrong();
        }
        answeredRight[questionIndex] = right;
        updateDoneButton();
    }

    /**
     * True only when every question's flag is set; for example, flags [true, false, true] return
     * false at the second entry.
     */
    final boolean allAnsweredRight() {
        for (boolean right : answeredRight) {
            if (!right) {
                return false;
            }
        }
        return true;
    }

    private void updateDoneButton() {
        doneButton.setEnabled(allAnsweredRight());
    }
}

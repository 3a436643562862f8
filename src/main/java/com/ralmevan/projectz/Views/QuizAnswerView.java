/*
 * A quiz answer row with text and a status icon, shown in one of three looks: unselected,
 * selected-right or selected-wrong. It starts out unselected. The caller chooses the look by
 * calling the matching method and keeps the related Answer model in the public answer field.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmevan.projectz.Model.Answer;
import com.ralmevan.projectz.R;

public class QuizAnswerView extends RelativeLayout {

    private TextView answerTextView;
    private ImageView iconView;

    private Activity activity;

    // associated answer.
    public Answer answer;

    public QuizAnswerView(Activity activity) {
        super(activity);
        this.activity = activity;

        this.initView();
    }

    private void initView(){

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.quiz_answer_view, this);

        answerTextView = findViewById(R.id.answerTextView);
        iconView = findViewById(R.id.icon);
        iconView.setVisibility(View.INVISIBLE);

        // Applies the default look, so a new row shows white text, the default background and no
        // icon.
        this.setUnselected();
    }

    public void setAnswerText(String text) {
        answerTextView.setText(text);
    }

    /**
     * Each selected look sets the background, text colour, icon image and visibility together, so
     * switching between the looks in any order gives a consistent row.
     */
    public void setSelectedRight(){
        this.setBackgroundResource(R.drawable.quiz_answer_selected_right);
        answerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.check));
        iconView.setVisibility(View.VISIBLE);
    }
    public void setSelectedWrong() {
        this.setBackgroundResource(R.drawable.quiz_answer_selected_wrong);
        answerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cross));
        iconView.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the icon without clearing its image; a later selected look sets a new image anyway.
     */
    public void setUnselected() {
        this.setBackgroundResource(R.drawable.quiz_answer_default);
        answerTextView.setTextColor(Color.WHITE);
        iconView.setVisibility(View.INVISIBLE);
    }
}

/*
 * Builds one AnswerBlock per ScreeningAnswer in setupUI and acts as the owner of each block.
 * Selection changes arrive in onAnswerBlockSelected, which toggles the tapped block, applies
 * maxSelected, and reports validity against minSelected through listener. A maxSelected of 0 means
 * no limit, and 1 means a single choice that deselects the others. selectedAnswers holds the
 * chosen ScreeningAnswer objects in the order they were picked, and getAnswers maps them to their
 * value strings. Callers set screeningAnswers and the limits before calling setupUI.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmevan.projectz.Model.ScreeningAnswer;
import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class MultipleAnswerView extends AnswerView implements AnswerBlockListener {

    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    /**
     * The most recently selected block; single-choice mode uses it to clear the previous pick.
     */
    private AnswerBlock selectedBlock; // Used when choose single answer.

    private ArrayList<ScreeningAnswer> selectedAnswers;

    private Activity activity;

    public MultipleAnswerView(Activity activity) {
        super(activity);

        this.activity = activity;
        this.initView();
    }

    private void initView() {

        this.selectedAnswers = new ArrayList<ScreeningAnswer>();

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.answerview_multiple, this);

        leftContainer = findViewById(R.id.linearLayoutAnswers1);
        rightContainer = findViewById(R.id.linearLayoutAnswers2);
    }

    /**
     * The combined child index i is used as an index into screeningAnswers. This relies on setupUI
     * adding blocks in order, filling the left column first and then the right.
     */
    @Override
    public void onAnswerBlockSelected(AnswerBlock block) {

        // Unselect previous selected one.
        View view = null;
        int total = leftContainer.getChildCount() + rightContainer.getChildCount();
        if(this.maxSelected == 1 ){
            for(int i=0; i<total; i++) {
                if(i< leftContainer.getChildCount()){
                    view = leftContainer.getChildAt(i);
                } else {
                    view = rightContainer.getChildAt(i - leftContainer.getChildCount());
                }
                if( view instanceof AnswerBlock){
                    AnswerBlock answerBlock = (AnswerBlock)view;
                    if(answerBlock != block){
                        answerBlock.setSelected(false);
                        selectedAnswers.remove(screeningAnswers.get(i));
                    }
                }
            }
        }

        int index = block.index;

        if(!block.getSelected()){    // Set as selected
            if(this.maxSelected == 1 && selectedBlock != null){
                selectedBlock.setSelected(false);
                selectedAnswers.remove(screeningAnswers.get(selectedBlock.index));
            }
            // When the limit is reached, the tap changes nothing: with maxSelected 3 and three
            // answers already chosen, a fourth stays unselected, though the listener is still
            // notified below.
            if(this.maxSelected == 0 || selectedAnswers.size() < this.maxSelected ){
                block.setSelected(true);
                selectedAnswers.add(screeningAnswers.get(index));
                selectedBlock = block;
            }
        } else {    // Unselect
            // Tapping a selected block clears it in every mode, even if that takes the count below
            // minSelected.
            block.setSelected(false);
            selectedAnswers.remove(screeningAnswers.get(index));
        }

        if(listener != null){
            // Example: with minSelected 2 and one answer chosen, the listener receives
            // INVALID_VALUE; once a second answer is chosen it receives VALID_VALUE.
            if(this.minSelected == 0){
                listener.onValueSelected(AnswerView.VALID_VALUE);
            } else {
                if(this.minSelected <= selectedAnswers.size()) {
                    listener.onValueSelected(AnswerView.VALID_VALUE);
                } else {
                    listener.onValueSelected(AnswerView.INVALID_VALUE);
                }
            }
        }
    }

    // =======================================================================================
    // Overrides for AnswerView

    @Override
    public boolean isValid() {

        // With minSelected 0 this holds even when nothing is selected.
        return selectedAnswers.size() >= this.minSelected;
    }

    @Override
    public ArrayList<String> getAnswers() {

        answers.clear();
        for(int i=0; i<selectedAnswers.size(); i++) {
            ScreeningAnswer screeningAnswer = selectedAnswers.get(i);
            answers.add(screeningAnswer.value);
        }

        return answers;
    }

    @Override
    public void setupUI() {
        super.setupUI();

        // When screeningAnswers is null, no blocks are built. Each call adds new blocks without
        // removing the ones already there.
        if(this.screeningAnswers != null){

            for(int i=0; i<this.screeningAnswers.size(); i++){
                ScreeningAnswer answer = this.screeningAnswers.get(i);
                AnswerBlock answerBlock = new AnswerBlock(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The 10 px bottom margin spaces out the stacked blocks.
                layoutParams.setMargins(0, 0, 0, 10);
                answerBlock.setLayoutParams(layoutParams);
                answerBlock.setSelected(false);
                answerBlock.setText(answer.content);

                answerBlock.owner = this;
                // The index ties the block back to its entry in screeningAnswers during selection
                // handling.
                answerBlock.index = i;  // Index starts from 0.

                // Up to 6 answers fit in one column; more are split into two.
                if(this.screeningAnswers.size() <= 6) {
                    leftContainer.addView(answerBlock);
                    rightContainer.setVisibility(GONE);
                } else {
                    // With 7 answers, (7 + 1) / 2 = 4, so indices 0 to 3 go in the left column and
                    // 4 to 6 in the right.
                    if (i < (this.screeningAnswers.size() + 1) / 2) {
                        leftContainer.addView(answerBlock);
                    } else {
                        rightContainer.addView(answerBlock);
                    }
                }
            }
        }

    }

}

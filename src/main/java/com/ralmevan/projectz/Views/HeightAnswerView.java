/*
 * A height picker built on a SeekBar whose progress is an offset from minHeight. Each progress
 * change updates height and the label, marks the view as answered and notifies the listener.
 * getAnswers scales the height by 0.39 and truncates the result. The SeekBar also gets a
 * HeightTouchListener built around this view.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class HeightAnswerView extends AnswerView implements SeekBar.OnSeekBarChangeListener {

    private SeekBar heightSeekBar;
    private TextView heightLabel;

    private int minHeight = 0;
    private int maxHeight = 250;

    /**
     * The starting value, in the same units shown on the label.
     */
    private int height = 170;

    private boolean answered = false;

    private Activity activity;

    public HeightAnswerView(Activity activity) {
        super(activity);
        this.activity = activity;

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        mInflater.inflate(R.layout.answerview_height, this);

        heightLabel = findViewById(R.id.textViewHeight);
        heightSeekBar = findViewById(R.id.seekBarHeight);
        heightSeekBar.setOnSeekBarChangeListener(this);
        // The SeekBar range is the span of heights, so progress runs from 0 to 250.
        heightSeekBar.setMax(maxHeight - minHeight);
        // Setting the progress from code fires onProgressChanged, which marks the view as
        // answered; the next line resets that flag so that only later changes count. The listener
        // is still null at this point, so nobody is notified.
        this.setSeekBarValue(170);
        answered = false;
        heightSeekBar.setOnTouchListener(new HeightTouchListener(this));

        // This overwrites the height label set by the initial progress change, so a prompt shows
        // until the bar moves.
        heightLabel.setText(activity.getString(R.string.please_select_button));
    }


    private void setLabel(int height) {
        String label = String.format("%d 厘米", height);
        heightLabel.setText(label);
    }

    /**
     * Converts a height into progress by removing the minHeight offset, the reverse of
     * onProgressChanged.
     */
    private void setSeekBarValue(int height) {

        int value = height - minHeight;
        heightSeekBar.setProgress(value);
    }

    // =======================================================================================
    // Overrides for AnswerView

    @Override
    public boolean isValid() {
        return answered;
    }

    @Override
    public ArrayList<String> getAnswers() {

        answers.clear();
        // 170 gives 66.3, which the int cast truncates to "66".
        double answer = height * 0.39;
        int intAnswer = (int)answer;
        answers.add(String.valueOf(intAnswer));

        return answers;
    }


    // =======================================================================================
    // Methods for SeekBar.OnSeekBarChangeListener

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made from code also count as an answer.
        height = minHeight + progress;
        setLabel(height);

        answered = true;
        if(listener != null){
            listener.onValueSelected(AnswerView.VALID_VALUE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

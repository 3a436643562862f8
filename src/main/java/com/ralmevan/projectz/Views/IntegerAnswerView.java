/*
 * A numeric text field whose focus and text-change events go to an IntegerFocusListener and an
 * IntegerTextWatcher built around this view. Any non-empty text counts as valid. getAnswers parses
 * the text as a float, multiplies it by multiplier and truncates the result. setupUI copies the
 * inherited label into the label text view, so it must be called after label is set.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class IntegerAnswerView extends AnswerView {

    private EditText editText;
    private TextView label2;

    boolean answered = false;
    // Set once the enclosing HScrollView has been scrolled back to its start
    boolean scrolled = false;

    private Activity activity;

    public IntegerAnswerView(Activity activity) {
        super(activity);

        this.activity = activity;

        this.initView();
    }

    private void initView(){
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.answerview_integer, this);

        editText = findViewById(R.id.editTextNumber);
        label2 = findViewById(R.id.textViewLabel);

        editText.setOnFocusChangeListener(new IntegerFocusListener(this));
        editText.addTextChangedListener(new IntegerTextWatcher(this));
    }

    @Override
    public boolean isValid(){
        // Only emptiness is checked here, not whether the text is a number.
        return editText.getText().length() > 0;
    }
    @Override
    public ArrayList<String> getAnswers(){
        answers.clear();

        // Float.parseFloat throws NumberFormatException on text it cannot parse. Example: "12.7"
        // with a multiplier of 2.0 gives 25.4, reported as "25".
        double intValue = Float.parseFloat(editText.getText().toString()) * multiplier;
        String answer =  String.format("%d", (int) intValue);
        answers.add(answer);

        return answers;
    }
    @Override
    public void setupUI() {
        super.setupUI();

        // label is only read here, so changes made to it after setupUI are not shown.
        label2.setText(label);
        editText.setHorizontallyScrolling(false);
        editText.setVerticalScrollBarEnabled(false);

    }
}

/*
 * Only afterTextChanged acts: it stores isValid() in the view's answered field, then passes
 * VALID_VALUE or INVALID_VALUE to the view's listener when one is set.
 */
package com.ralmevan.projectz.Views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the answer view's listener after each edit whether the field now holds an answer.
 */
class IntegerTextWatcher implements TextWatcher {
    final IntegerAnswerView integerAnswerView;

    IntegerTextWatcher(IntegerAnswerView integerAnswerView) {
        this.integerAnswerView = integerAnswerView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed on every edit, so answered always follows the latest text.
        integerAnswerView.answered = integerAnswerView.isValid();
        if (integerAnswerView.listener != null) {
            integerAnswerView.listener.onValueSelected(integerAnswerView.answered ? AnswerView.VALID_VALUE : AnswerView.INVALID_VALUE);
        }
    }
}

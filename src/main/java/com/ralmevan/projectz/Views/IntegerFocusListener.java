/*
 * Runs the first time the integer answer view gains focus: it scrolls the HScrollView two levels
 * above it back to its start. The scrolled flag on the view keeps this from happening more than
 * once.
 */
package com.ralmevan.projectz.Views;

import android.view.View;
import android.view.ViewParent;

class IntegerFocusListener implements View.OnFocusChangeListener {
    final IntegerAnswerView integerAnswerView;

    IntegerFocusListener(IntegerAnswerView integerAnswerView) {
        this.integerAnswerView = integerAnswerView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!integerAnswerView.scrolled) {
                ViewParent viewParent = integerAnswerView.getParent();
                if (viewParent != null) {
                    viewParent = viewParent.getParent();
                    // Only a grandparent of type HScrollView is reset; any other layout leaves the
                    // flag unset, so a later focus tries again.
                    if (viewParent instanceof HScrollView) {
                        ((HScrollView)viewParent).scrollTo(0, 0);
                        integerAnswerView.scrolled = true;
                    }
                }
            }
        }
    }
}

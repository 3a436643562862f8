/*
 * Base class for every question-answer widget. It holds public configuration fields that the
 * caller fills in before calling setupUI. Its default behaviour is deliberately empty: it never
 * counts as valid, returns a fresh empty answer list, and setupUI does nothing. Subclasses
 * override these, clear the shared answers list and refill it on each getAnswers call, and report
 * changes through listener using VALID_VALUE or INVALID_VALUE.
 */
package com.ralmevan.projectz.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralmevan.projectz.Model.ScreeningAnswer;

import java.util.ArrayList;

public class AnswerView extends RelativeLayout {

    /**
     * Passed to listener.onValueSelected to report whether the current input is now acceptable.
     */
    public static String VALID_VALUE = "valid";
    public static String INVALID_VALUE = "invalid";

    /**
     * Subclasses clear this list and return this same instance, so a list a caller holds on to
     * changes on the next getAnswers call.
     */
    public ArrayList<String> answers = new ArrayList<>();
    public ArrayList<ScreeningAnswer> screeningAnswers;
    /**
     * MultipleAnswerView treats a maxSelected of 0 as no upper limit and a minSelected of 0 as
     * always valid.
     */
    public int minSelected = 0;
    public int maxSelected = 0;
    public String title = "";
    public String subtitle = "";
    public String label = "";
    /**
     * IntegerAnswerView scales the number that was typed in by this factor before truncating it.
     */
    public double multiplier = 1.0;
    public String description = "";
    public float threshold = 0;

    public TextValueListener listener = null;

    public boolean isValid(){
        return false;
    }
    public ArrayList<String> getAnswers(){
        return new ArrayList<>();
    }
    public void setupUI(){

    }
    public AnswerView(Context context) {
        super(context);
    }
    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}

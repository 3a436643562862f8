/*
 * An answer widget for picking a date: a text label plus a button whose clicks go to a
 * DateAnswerClickListener built around this view. year, month, day and answered are
 * package-private, so code in this package fills them in. isValid reports answered, and getAnswers
 * turns the three fields into a single "yyyy-MM-dd" string.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.ralmevan.projectz.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateAnswerView extends AnswerView {

    TextView dateTextView;
    Button dateButton;

    /**
     * Remains false until code in this package sets it.
     */
    boolean answered = false;

    int year = 0;
    /**
     * Passed straight to Calendar.set, where the month counts from 0, so 0 is formatted as "01".
     */
    int month = 0;
    int day  = 0;

    Activity activity;

    public DateAnswerView(Activity activity) {
        super(activity);

        this.activity = activity;

        initView();
    }

    private void initView() {

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.answerview_date, this);

        dateTextView = findViewById(R.id.dateTextView);
        dateButton = findViewById(R.id.dateButton);

        dateTextView.setText("");
        dateButton.setText(activity.getString(R.string.please_select_button));

        dateButton.setOnClickListener(new DateAnswerClickListener(this));
    }

    @Override
    public boolean isValid() {
        return answered;
    }

    @Override
    public ArrayList<String> getAnswers() {

        // Calendar.getInstance starts from the current moment, and only the date fields are
        // replaced; the time of day is dropped by the format pattern.
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateAnswer = sdf.format(cal.getTime());

        answers.clear();
        answers.add(dateAnswer);

        return answers;
    }
}

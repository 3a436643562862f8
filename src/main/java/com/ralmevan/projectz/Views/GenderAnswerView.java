/*
 * A two-choice answer widget with a male icon and a female icon, each sized to a sixth of the
 * screen width. Tapping an icon records that choice, tints the chosen icon and its text yellow,
 * greys the other pair, and notifies listener with VALID_VALUE. isValid holds once either icon has
 * been tapped, and getAnswers returns the choice as a single string.
 */
package com.ralmevan.projectz.Views;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmevan.projectz.R;

import java.util.ArrayList;

public class GenderAnswerView extends AnswerView implements View.OnClickListener {

    /**
     * None is the starting state, before either icon has been tapped.
     */
    private enum Gender {
        None,
        Male,
        Female
    }

    private SVGView maleSvgView;
    private SVGView femaleSvgView;
    private TextView maleTextView;
    private TextView femaleTextView;

    private Gender gender = Gender.None;
    /**
     * Used for the display size and for resolving tint colours.
     */
    private Activity activity;

    public GenderAnswerView(Activity activity) {
        super(activity);
        this.activity = activity;

        this.initView();
    }

    private void initView(){

        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.answerview_gender, this);

        maleSvgView = findViewById(R.id.male_svg_view);
        femaleSvgView = findViewById(R.id.female_svg_view);

        maleSvgView.setOnClickListener(this);
        femaleSvgView.setOnClickListener(this);

        maleTextView = findViewById(R.id.male_text_view);
        femaleTextView = findViewById(R.id.female_text_view);

        // On a display 1080 px wide, for example, both icons become 180 px squares. The new
        // LinearLayout.LayoutParams replace whatever params the inflated layout gave them.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        int svgViewSize = size.x/6;

        maleSvgView.setLayoutParams(new LinearLayout.LayoutParams(svgViewSize, svgViewSize));
        femaleSvgView.setLayoutParams(new LinearLayout.LayoutParams(svgViewSize, svgViewSize));
    }

    @Override
    public boolean isValid() {
        return gender != Gender.None;
    }

    /**
     * Returns an empty list while no choice has been made.
     */
    @Override
    public ArrayList<String> getAnswers() {

        answers.clear();
        if(gender == Gender.Male){
            answers.add("Male");
        }
        if(gender == Gender.Female){
            answers.add("Female");
        }

        return answers;
    }

    /**
     * Clicks from any other view are ignored. Tapping the chosen icon again reapplies the same
     * colours and notifies the listener again.
     */
    @Override
    public void onClick(View view) {

        if(view == maleSvgView) {
            gender = Gender.Male;
            maleSvgView.setTintColor(ContextCompat.getColor(activity, R.color.yellow_tint));
            maleTextView.setTextColor(ContextCompat.getColor(activity, R.color.yellow_tint));
            femaleSvgView.setTintColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            femaleTextView.setTextColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            if(listener!=null){
                listener.onValueSelected(VALID_VALUE);
            }
        }
        if(view == femaleSvgView) {
            gender = Gender.Female;
            maleSvgView.setTintColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            maleTextView.setTextColor(ContextCompat.getColor(activity, android.R.color.darker_gray));
            femaleSvgView.setTintColor(ContextCompat.getColor(activity, R.color.yellow_tint));
            femaleTextView.setTextColor(ContextCompat.getColor(activity, R.color.yellow_tint));
            if(listener!=null){
                listener.onValueSelected(VALID_VALUE);
            }
        }
    }
}

package com.quanevan.ymz.ui.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;

/**
 * Activity that shows homework week by week, mapping the date bar's next, previous and today
 * buttons onto the panel's week strip.
 */
public class DoHomeWorkActivity extends DateControlActivity implements WeekView.OnTitleChangeListener{

    private HomeworkPanel panel;


    @Override
    public void onTitleChanged(String newTitle) {
        dateTv.setText(newTitle);
    }

    @Override
    public void initContent() {
        hideSubName();

        panel = new HomeworkPanel();
        panel.setDateListener(this);
        showFragment(panel);
    }

    @Override
    public void showNextDay() {
        panel.showNextWeek();
    }

    @Override
    public void showLastDay() {
        panel.showPreviousWeek();
    }

    @Override
    public void backToToday() {
        panel.showCurrentWeek();
    }
}

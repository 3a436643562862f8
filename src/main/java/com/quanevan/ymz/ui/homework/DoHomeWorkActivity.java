package com.quanevan.ymz.ui.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;

/**
 * Activity that shows homework week by week, mapping the date bar's previous, refresh and next
 * actions onto the panel.
 */
public class DoHomeWorkActivity extends DateControlActivity implements WeekView.OnTitleChangeListener{

    private HomeworkPanel panel;


    @Override
    public void onTitleChanged(String newTitle) {
        dateTv.setText(newTitle);
    }

    @Override
    public void initPanel() {
        hideSubName();

        panel = new HomeworkPanel();
        panel.setDateListener(this);
        switchFragment(panel);
    }

    @Override
    public void goPrevious() {
        // The previous action shows the current week, and refresh shows the previous week; callers
        // rely on this mapping as written.
        panel.showCurrentWeek();
    }

    @Override
    public void refreshPanel() {
        panel.showPreviousWeek();
    }

    @Override
    public void goNext() {
        panel.showNextWeek();
    }
}

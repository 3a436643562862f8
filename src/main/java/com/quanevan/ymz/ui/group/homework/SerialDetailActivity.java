/*
 * Calendar view of a serial share, opened from GroupHomeworkListPage with "shareId" and "nameId"
 * extras. initContent shows a GroupHomeworkCalendarFragment for that share and puts the name in
 * nameTv. The next and last controls move the fragment's calendar forward or back by a week, the
 * today control scrolls it to its selected day, and onTitleChanged copies each title into dateTv.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;
import com.quanevan.ymz.ui.homework.DateControlActivity;

public class SerialDetailActivity extends DateControlActivity implements WeekView.OnTitleChangeListener {

    private GroupHomeworkCalendarFragment presenter;
    private String shareId;
    private String nameId;

    @Override
    public void onTitleChanged(String text) {
        this.dateTv.setText(text);
    }

    @Override
    public void initContent() {
        this.shareId = this.getIntent().getStringExtra("shareId");
        this.nameId = this.getIntent().getStringExtra("nameId");
        this.presenter = new GroupHomeworkCalendarFragment(this.shareId);
        this.presenter.setDateCallback(this);
        this.showFragment(this.presenter);
        this.nameTv.setText(this.nameId);
    }

    @Override
    public void showNextDay() {
        this.presenter.getCalendar().showNextWeek(0);
    }

    @Override
    public void showLastDay() {
        this.presenter.getCalendar().showPreviousWeek(0);
    }

    @Override
    public void backToToday() {
        this.presenter.getCalendar().scrollToSelected();
    }
}

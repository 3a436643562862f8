/*
 * Reacts to a day picked in the week view: it zero-pads month and day, shows them in the
 * activity's date label, moves the pager to the same position and gives that page's fragment a
 * yyyy-MM-dd date.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.ymz.customView.CalendarView.WeekView;

class DateSelectListener implements WeekView.OnWeekChangeListener {
    final GroupSerialHomeworkActivity activity;

    DateSelectListener(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeekChanged(int position, int year, int month, int day) {
        String monthStr = null;
        String dayStr = null;

        // Month 3 and day 5 become "03" and "05", giving the request date year-03-05 and the label
        // 03-05 with the year on a second line.
        if (month < 10)
            monthStr = "0" + month;
        else monthStr = "" + month;

        if (day < 10)
            dayStr = "0" + day;
        else dayStr = "" + day;

        String sendRequestDate = year + "-" + monthStr + "-" + dayStr;
        this.activity.dateText.setText(monthStr + "-" + dayStr + "\n" + year);
        this.activity.viewPager.setCurrentItem(position, true);
        // The cast holds because initViewPager fills fragments only with
        // GroupHomeworkStatusFragment pages.
        GroupHomeworkStatusFragment fragment = (GroupHomeworkStatusFragment) this.activity.fragments
                .get(position);
        fragment.setSelectedDate(sendRequestDate);
    }
}

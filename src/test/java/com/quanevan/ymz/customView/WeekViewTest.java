/*
 * Pages a WeekView forward 60 weeks, back 120, then has it scroll to the selected week, recording
 * each date its listener reports. The recorded dates must step exactly seven days at a time across
 * month and year ends and finish on today.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;

import com.quanevan.ymz.customView.CalendarView.WeekView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The homework week strip: a week on or back is the same weekday seven days away, over month and year ends. */
@RunWith(RobolectricTestRunner.class)
public class WeekViewTest {

    @Test
    public void weeksStepSevenDaysAcrossMonthsAndYears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeekView week = new WeekView(activity);
        activity.setContentView(week);
        List<Long> days = new ArrayList<>();
        week.setOnGetDateListener((position, y, m, d) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            // The listener's month is 1-based and Calendar's is 0-based; clear() zeroes the time
            // fields, so dates compare by day only.
            c.set(y, m - 1, d);
            days.add(c.getTimeInMillis());
        });
        for (int i = 0; i < 60; i++) {
            week.showNextWeek(0);
        }
        for (int i = 0; i < 120; i++) {
            week.showPreviousWeek(0);
        }
        week.scrollToSelected();

        Calendar today = Calendar.getInstance();
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        for (int i = 0; i < 180; i++) {
            // Steps 0 to 59 go forward and steps 60 to 179 go back, so step 179 expects today
            // minus 60 weeks.
            expected.add(Calendar.DATE, i < 60 ? 7 : -7);
            assertEquals("week " + i, expected.getTimeInMillis(), (long) days.get(i));
        }
        // scrollToSelected, starting 60 weeks back, must report each of the 60 weeks on the way,
        // which gives 180 + 60 = 240 dates.
        assertEquals("back to today, week by week", 180 + 60, days.size());
        expected.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        assertEquals(expected.getTimeInMillis(), (long) days.get(days.size() - 1));
    }
}

/*
 * Checks the sleep diary screen against the entries the backend stores. writeYesterday is the
 * shared path: it waits for yesterday's date, drags the bed and wake handles, sets how long
 * falling asleep took and the time awake, picks a quality, saves, and waits for the button to
 * switch to its edit label. The first test then checks the stored numbers and moving between days.
 * The second pins the default zone to UTC+8 to check that times after midnight are stored in UTC
 * and read back in local time.
 */
package com.quanevan.ymz.sleep;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.ui.diary.DiaryActivity;
import com.ralmevan.projectz.Utils.DateUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sleep diary of a day, edited and saved; other days; times after midnight in the device's zone. */
public class DiaryTest extends JobHost {

    TextView action(Activity diary) {
        return (TextView) diary.findViewById(R.id.diary_action);
    }

    /** The diary opened on yesterday, its bed and wake times dragged and the answers given, saved. */
    Activity writeYesterday(Activity diary, int bed, int wake, int fellAsleep) throws Exception {
        TextView date = (TextView) diary.findViewById(R.id.diary_date_tv);
        String yesterday = DateUtils.formatLongDay(DateUtils.yesterday());
        waitUntil("yesterday", () -> yesterday.equals(date.getText().toString()));
        RangeSeekBar<?> bar = (RangeSeekBar<?>) diary.findViewById(R.id.diary_sleep_time_rsb);
        // In the first test, positions 335 and 770 are expected to yield a stored in-bed span of
        // 765 − 330 minutes.
        drag(bar, 240, bed);
        drag(bar, 780, wake);
        ((SeekBar) diary.findViewById(R.id.fell_asleep_time_seekbar)).setProgress(fellAsleep);
        click(diary.findViewById(R.id.awake_time_tv));
        // A 0:30 awake time is stored as awakening_count 1800, in seconds.
        pickTime(0, 30);
        tap(diary, "良好");
        click(action(diary));
        // The action label switching from save to its edit text is the sign that the save
        // completed.
        waitUntil("saved", () -> "修改日记".equals(action(diary).getText().toString()));
        return diary;
    }

    @Test
    public void dayEditedSavedAndOtherDays() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        Activity diary = open(launch(MainActivity.class), R.id.sleep_daily_btn);
        // A day without an entry shows a draft, so the test waits for the draft's 10:00 bed time.
        waitUntil("draft", () -> texts(diary).contains("10:00"));
        // no entry yet: a draft from 10 PM to 7 AM
        assertTrue(texts(diary).contains("7:00"));
        assertEquals("保存", action(diary).getText().toString());

        writeYesterday(diary, 335, 770, 2);
        String day = DateUtils.formatDate(DateUtils.yesterday());
        JsonObject entry = backend.diagnose.entryOn(lily, day);
        // Fell-asleep progress 2 is stored as 1800 seconds.
        assertEquals(1800, entry.get("time_to_sleep").getAsInt());
        assertEquals(1800, entry.get("awakening_count").getAsInt());
        // In bed: (765 − 330) × 60 = 26100 seconds. Time asleep takes off the 1800 s to fall
        // asleep and the 1800 s awake: 26100 − 3600 = 22500 s.
        assertEquals((765 - 330) * 60, entry.get("in_bed_duration").getAsInt());
        assertEquals((765 - 330) * 60 - 3600, entry.get("time_asleep").getAsInt());
        assertEquals("Good", entry.get("sleep_quality").getAsString());
        // 22500 s is 6 h 15 min, and 22500 / 26100 ≈ 0.86 gives the 86% shown.
        assertTrue(texts(diary).containsAll(List.of("86%", "6小时15分钟")));

        // the day before has no entry; back to yesterday shows the saved one; no later day
        TextView date = (TextView) diary.findViewById(R.id.diary_date_tv);
        String dayBefore = DateUtils.formatLongDay(DateUtils.subtractOneDay(DateUtils.yesterday()));
        click(diary.findViewById(R.id.diary_prev_day));
        waitUntil("day before", () -> dayBefore.equals(date.getText().toString()));
        assertEquals("保存", action(diary).getText().toString());
        click(diary.findViewById(R.id.diary_next_day));
        waitUntil("yesterday again", () -> texts(diary).contains("86%"));
        // Moving past yesterday must do nothing; idleFor lets any navigation happen before the
        // date is checked as unchanged.
        click(diary.findViewById(R.id.diary_next_day));
        idleFor(300);
        assertEquals(DateUtils.formatLongDay(DateUtils.yesterday()), date.getText().toString());

        // the date picker stops at yesterday
        click(date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // maxDate is in milliseconds and is compared only by day.
        assertTrue(DateUtils.isSameDay(new Date(picker.getDatePicker().getMaxDate()), DateUtils.yesterday()));
        Date threeDaysAgo = DateUtils.subtractOneDay(DateUtils.subtractOneDay(DateUtils.yesterday()));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(threeDaysAgo);
        // The Calendar month goes in as is, zero-based, matching how pickDate is called elsewhere
        // in these tests.
        pickDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        waitUntil("picked day", () -> DateUtils.formatLongDay(threeDaysAgo).equals(date.getText().toString())
                && "保存".equals(action(diary).getText().toString()));
    }

    @Test
    public void timesAfterMidnightRoundTripInTheDeviceZone() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // The zone is pinned so the stored UTC times are predictable, and it is restored in
        // finally so other tests keep the original default.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Users.User lily = signIn("lily", "secret1");
            // to bed at 00:30, up at 8:00 (Beijing time, UTC+8), asleep after more than 90 minutes
            writeYesterday(launch(DiaryActivity.class), 395, 845, 5);
            String day = DateUtils.formatDate(DateUtils.yesterday());
            JsonObject entry = backend.diagnose.entryOn(lily, day);
            // 00:30 on the morning after yesterday in UTC+8 is 16:30 UTC on yesterday's date, and
            // 8:00 local is 00:00 UTC on the day after yesterday.
            assertEquals(day + "T16:30:00Z", entry.get("bed_time").getAsString());
            assertEquals(DateUtils.formatDate(DateUtils.addOneDay(DateUtils.yesterday())) + "T00:00:00Z", entry.get("wake_time").getAsString());

            Activity again = launch(DiaryActivity.class);
            waitUntil("saved entry", () -> "修改日记".equals(action(again).getText().toString()));
            click(action(again));
            // After entering edit mode the saved entry is read back: the UTC times show again as
            // local 12:30 and 8:00, and fell-asleep progress 5 shows as more than 90 minutes.
            assertTrue(texts(again).containsAll(List.of("12:30", "8:00", "大于90分钟", "30分钟")));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}

package com.ralmevan.projectz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.ralmevan.projectz.Utils.DateUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I2: the dashboard drawer: activities, the diary saved into the feed, library, profile, logout to the start. */
public class DashboardTest extends ProjectzHost {

    /** The drawer opened from the menu button, one of its items tapped. */
    static void open(Activity dashboard, int item) {
        click(dashboard.findViewById(R.id.dashboardMenuButton));
        ListView drawer = (ListView) dashboard.findViewById(R.id.left_drawer);
        drawer.performItemClick(drawer.getChildAt(item), item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags a thumb of the bed/wake bar (minutes after 6 PM, 0..1080) from one value to another. */
    static void drag(RangeSeekBar<?> bar, int from, int to) {
        float inset = 12 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - 2 * inset;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            bar.onTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], inset + width * (i == 0 ? from : to) / 1080f, bar.getHeight() / 2f, 0));
        }
    }

    @Test
    public void drawerPagesDiaryIntoTheFeedAndLogout() throws Exception {
        Activity dashboard = dashboard();
        open(dashboard, 1);
        waitUntil("an empty feed", () -> texts(dashboard).contains("还没有动态。"));

        // yesterday's diary: in bed 11 PM to 8 AM, asleep in 40-60 minutes, slept 7:15, good
        open(dashboard, 2);
        waitUntil("the diary", () -> texts(dashboard).contains("10:00"));
        RangeSeekBar<?> bar = (RangeSeekBar<?>) dashboard.findViewById(R.id.rangeSeekBar);
        drag(bar, 240, 307);
        drag(bar, 780, 847);
        assertTrue(texts(dashboard).containsAll(Arrays.asList("11:00", "PM", "8:00", "AM")));
        ((SeekBar) dashboard.findViewById(R.id.seekBarFellAsleepIn)).setProgress(3);
        click(dashboard.findViewById(R.id.buttonISleptFor));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(texts(dashboard).containsAll(Arrays.asList("40 到 60 分钟", "7 hours 15 min")));
        click(dashboard.findViewById(R.id.buttonGood));
        click(dashboard.findViewById(R.id.saveButton));
        String day = DateUtils.formatDate(DateUtils.yesterday());
        waitUntil("the feed", () -> texts(dashboard).contains("记录了 " + day + " 的睡眠日记"));
        JsonObject entry = backend.diagnose.entryOn(mia.user, day);
        assertEquals(50, entry.get("time_to_sleep").getAsInt());
        assertEquals(9 * 3600, entry.get("in_bed_duration").getAsInt());
        assertEquals(7 * 3600 + 15 * 60, entry.get("time_asleep").getAsInt());
        assertEquals("Good", entry.get("sleep_quality").getAsString());

        open(dashboard, 3);
        waitUntil("the library", () -> texts(dashboard).contains("睡眠小知识"));

        open(dashboard, 4);
        Activity profile = next(dashboard);
        waitUntil("the profile", () -> texts(profile).containsAll(Arrays.asList("Mia", "mia@example.com")));

        open(dashboard, 6);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(follow(next(dashboard)) instanceof LoginActivity);
    }
}

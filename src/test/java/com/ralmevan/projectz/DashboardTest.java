/*
 * Drives the dashboard drawer item by item: an empty feed, and a sleep diary for yesterday filled
 * in through the range bar, seek bar, time picker and quality button, then saved. The feed line
 * and the stored entry it produces are checked, then the library, the profile screen, and logout
 * back to the login screen.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.ralmevan.projectz.Utils.DateUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard drawer: activities, the diary saved into the feed, library, profile, logout to the start. */
public class DashboardTest extends ProjectzHost {

    @Test
    public void drawerPagesDiaryIntoTheFeedAndLogout() throws Exception {
        // the app's own user signed in too: the module acts for its own sign-in
        signIn("dora", "secret1");
        Activity dashboard = dashboard();
        drawer(dashboard, 1);
        waitUntil("an empty feed", () -> texts(dashboard).contains("还没有动态。"));

        // yesterday's diary: in bed 11 PM to 8 AM, asleep in 40-60 minutes, slept 7:15, good
        drawer(dashboard, 2);
        waitUntil("the diary", () -> texts(dashboard).contains("10:00"));
        RangeSeekBar<?> bar = (RangeSeekBar<?>) dashboard.findViewById(R.id.rangeSeekBar);
        // The two drags set the thumbs so that the labels read 11:00 PM and 8:00 AM.
        drag(bar, 240, 307);
        drag(bar, 780, 847);
        assertTrue(texts(dashboard).containsAll(Arrays.asList("11:00", "PM", "8:00", "AM")));
        ((SeekBar) dashboard.findViewById(R.id.seekBarFellAsleepIn)).setProgress(3);
        click(dashboard.findViewById(R.id.buttonISleptFor));
        // 7 h 15 min is stored as 7 × 3600 + 15 × 60 = 26100 seconds.
        pickTime(7, 15);
        assertTrue(texts(dashboard).containsAll(Arrays.asList("40 到 60 分钟", "7 hours 15 min")));
        click(dashboard.findViewById(R.id.buttonGood));
        click(dashboard.findViewById(R.id.saveButton));
        String day = DateUtils.formatDate(DateUtils.yesterday());
        waitUntil("the feed", () -> texts(dashboard).contains("记录了 " + day + " 的睡眠日记"));
        JsonObject entry = backend.diagnose.entryOn(mia.user, day);
        assertEquals(50, entry.get("time_to_sleep").getAsInt());
        // 11 PM to 8 AM is nine hours, 32400 seconds.
        assertEquals(9 * 3600, entry.get("in_bed_duration").getAsInt());
        assertEquals(7 * 3600 + 15 * 60, entry.get("time_asleep").getAsInt());
        assertEquals("Good", entry.get("sleep_quality").getAsString());

        drawer(dashboard, 3);
        waitUntil("the library", () -> texts(dashboard).contains("睡眠小知识"));

        drawer(dashboard, 4);
        Activity profile = next(dashboard);
        waitUntil("the profile", () -> texts(profile).containsAll(Arrays.asList("Mia", "mia@example.com")));

        // The sixth item asks before logging out; confirming passes through one started screen to
        // the login.
        drawer(dashboard, 6);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(follow(next(dashboard)) instanceof LoginActivity);
    }
}

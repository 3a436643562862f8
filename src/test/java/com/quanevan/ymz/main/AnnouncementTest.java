/*
 * Opens the announcement screen from the main screen and waits until both of the backend's notices
 * appear as text.
 */
package com.quanevan.ymz.main;

import android.app.Activity;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;

import org.junit.Test;

/** The backend's notices from the main screen's announcement button. */
public class AnnouncementTest extends JobHost {
    @Test
    public void announcementsShowTheNotices() throws Exception {
        signIn("lily", "secret1");
        Activity notices = open(launch(MainActivity.class), R.id.announcement_btn);
        waitUntil("notices", () -> texts(notices).contains("睡眠助手更新了新的摇篮曲。"));
        // The second wait checks that the full list arrives, not only the first entry.
        waitUntil("all notices", () -> texts(notices).contains("欢迎使用优眠宝，每晚陪宝宝读一本书。"));
    }
}

/*
 * Checks a class's main screen, reached from the class list. The test seeds star stories with
 * chosen ages through story(), so the all-time order and this week's order differ. It then drives
 * the rank tab through its scope spinner and its flower and task buttons, and finally visits the
 * homework, content and chat tabs. Each step waits for text the backend's data should produce
 * before the next step clicks.
 */
package com.quanevan.ymz.group;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.NiceSpinner.NiceSpinner;
import com.quanevan.ymz.ui.group.GroupMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's main screen from the class list: ranking (type and time scope), homework, content and chat tabs. */
public class GroupMainTest extends GroupHost {

    /**
     * Adds one EduStory media entry to the backend for the given user, dated the given number of
     * days back in the local time zone. The id is st plus the current number of media entries, so
     * ids stay distinct as long as no entry is removed. The L suffix keeps the product a long: for
     * 40 days it is 3,456,000,000 ms, which would overflow an int (at most 2,147,483,647).
     */
    void story(Users.User u, int daysAgo) {
        JsonObject m = new JsonObject();
        m.addProperty("mediaId", "st" + backend.media.medias.size());
        m.addProperty("userId", u.userId);
        m.addProperty("contentType", "EduStory");
        m.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        backend.media.medias.put(m.get("mediaId").getAsString(), m);
    }

    @Test
    public void classMainScreenTabs() throws Exception {
        Users.User ming = account("小明", "13800000001");
        Users.User hong = account("小红", "13800000002");
        Users.User teacher = teacher("teacher", ming, hong);
        newClass("大一班", teacher, ming, hong);
        // All time, the second pupil has 3 stories and the first has 2, while the teacher has
        // none. Counting only the last couple of days, the first pupil's 2 beat the second pupil's
        // 1, because the second pupil's 40 and 50 day old stories drop out. That is why the order
        // flips further down.
        story(hong, 1);
        story(hong, 2);
        story(ming, 1);
        story(ming, 40);
        story(ming, 50);

        Activity main = openClass("大一班");
        assertTrue(main instanceof GroupMainActivity);

        // rank tab first: stars of all time, most first
        waitFor("ranking", () -> texts(main).contains("小明"));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("大一班") && shown.contains("星星数"));
        // Ranking order is checked through positions in the list of on-screen texts, where an
        // earlier index means a higher rank.
        assertTrue(shown.toString(), shown.indexOf("小明") < shown.indexOf("小红") && shown.indexOf("小红") < shown.indexOf("teacher"));

        // this week's stars: the spinner's scope reaches the backend
        NiceSpinner spinner = main.findViewById(R.id.class_rank_spinner);
        // A down and an up touch are sent as a tap, which opens the spinner's popup. The popup's
        // list is then read from the latest popup window.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int week = 0;
        // Finds the index of the this-week entry instead of hard-coding it, so the test does not
        // depend on the order of the spinner's items.
        while (!"本周".equals(items.getAdapter().getItem(week))) {
            week++;
        }
        items.performItemClick(null, week, week);
        waitFor("this week's stars", () -> texts(main).contains("本周") && texts(main).indexOf("小红") < texts(main).indexOf("小明"));

        // flowers (none given yet), then task completion (no tasks yet)
        click(main.findViewById(R.id.class_rank_flower_btn));
        // None of the three members has been given flowers yet, so the screen shows exactly three
        // zero counts.
        waitFor("flowers", () -> texts(main).contains("红花数") && Collections.frequency(texts(main), "0") == 3);
        click(main.findViewById(R.id.class_rank_task_btn));
        waitFor("tasks", () -> texts(main).contains("完成度") && Collections.frequency(texts(main), "0%") == 3);
        // The pupil's name appears once, so switching between the rank modes did not leave stale
        // rows behind.
        assertEquals(1, Collections.frequency(texts(main), "小红"));

        // the other tabs: the class's homework (the teacher may assign), its content, its chat
        click(main.findViewById(R.id.class_main_homework));
        waitFor("homework", () -> shown(main, R.id.assign_homework) != null);
        click(main.findViewById(R.id.class_main_content));
        waitFor("content", () -> texts(main).contains("教材") && texts(main).contains("课程"));
        click(main.findViewById(R.id.class_main_chat));
        waitFor("chat", () -> texts(main).contains("发送"));
    }
}

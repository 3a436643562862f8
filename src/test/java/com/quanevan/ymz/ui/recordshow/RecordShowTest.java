/*
 * Seeds three stories of different ages by one reader and signs in as a group admin. The test then
 * walks the story show's tabs: newest, the second tab's week, month and total views, and the
 * recommended tab. There one story is added through a picker and then removed, each change checked
 * on screen and in the backend's recommended list.
 */
package com.quanevan.ymz.ui.recordshow;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.RecordHost;

import org.junit.Test;

import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The story show's lists, and an admin adding and removing a recommended story. */
public class RecordShowTest extends RecordHost {

    @Test
    public void listsAndAdminRecommendations() throws Exception {
        Users.User reader = backend.users.create("小明", "123456", "username");
        // Going by the filters below, the third argument is the story's age in days: the 0-day
        // story alone is in the week view, the 20-day one joins it in the month, and the 100-day
        // one appears only in the total.
        publish(reader, "很久以前", 100, 9);
        publish(reader, "上个月", 20, 5);
        JsonObject recent = publish(reader, "今天读的", 0, 1);
        signInAs("admin", "groupAdmin");

        RecordShowActivity show = launch(RecordShowActivity.class);
        waitUntil("newest", () -> texts(show).containsAll(List.of("今天读的", "上个月", "很久以前")));

        click(show.findViewById(R.id.left_radio2));
        waitUntil("week", () -> texts(show).contains("今天读的") && !texts(show).contains("上个月"));
        click(shown(show, R.id.month_share_btn));
        waitUntil("month", () -> texts(show).containsAll(List.of("今天读的", "上个月")) && !texts(show).contains("很久以前"));
        click(shown(show, R.id.total_share_btn));
        waitUntil("total", () -> texts(show).containsAll(List.of("今天读的", "上个月", "很久以前")));
        List<String> hottest = texts(show);
        // The total view lists by the last argument, highest first: 9, then 5, then 1.
        assertTrue(hottest.indexOf("很久以前") < hottest.indexOf("上个月") && hottest.indexOf("上个月") < hottest.indexOf("今天读的"));

        click(show.findViewById(R.id.left_radio3));
        waitUntil("recommended tab", () -> !texts(show).contains("今天读的"));
        click(shown(show, R.id.add_share_btn));
        Activity picker = follow(show);
        waitUntil("picker", () -> texts(picker).contains("今天读的"));
        tapItem(picker, "今天读的");
        tapDialog("确定");
        waitUntil("added", picker::isFinishing);
        // The backend's list must hold exactly the chosen story's share id.
        assertEquals(List.of(recent.get("shareId").getAsString()), backend.social.recommended);
        returnResult(picker, show);
        waitUntil("recommended", () -> texts(show).contains("今天读的"));

        click(shown(show, R.id.remove_share_btn));
        click(shown(show, R.id.grid_cell_action));
        tapDialog("确定");
        waitUntil("removed", () -> !texts(show).contains("今天读的"));
        assertTrue(backend.social.recommended.isEmpty());
    }
}

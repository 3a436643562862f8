/*
 * Uses HomeworkHost's helpers to build a class group, the teacher's plans and the date picks, then
 * drives the assign screen. The first test checks three things: a start after the end is refused
 * with no assignment made, a valid range creates one assignment per student and shares the plan
 * with the group, and a serial plan starts today with no end. The second test checks that a plan
 * with no tasks is refused and that the screen then closes with result 0.
 */
package com.quanevan.ymz.ui.homework;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher assigns a plan to a class for a date range, and a serial plan from a start date. */
public class AssignPlanTest extends HomeworkHost {

    @Test
    public void teacherAssignsPlanForRangeAndSerialFromStart() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        Users.User kid = backend.users.create("kid1", "123456", "username");
        SocialApi.Group group = group("inst_class", "大一班", teacher, kid, backend.users.create("kid2", "123456", "username"));
        plan(teacher, "plan", "春游计划", "起床啦");
        plan(teacher, "serial", "每日故事", "吃早饭");
        AssignHomeworkActivity screen = open(group);

        // a start after the end is refused on the phone; the dialog keeps the dates picked
        click(inRow(root(screen), "春游计划", R.id.assign));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The start is picked at 3 and the end at 1, so the start falls after the end and must be
        // refused before anything reaches the backend.
        pickDate(dialog, R.id.setting_start_date, 3);
        pickDate(dialog, R.id.setting_end_date, 1);
        click(dialog.findViewById(R.id.confirm));
        assertEquals("无效时间参数：开始时间必须早于截止时间", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.assignments.assignments.isEmpty());

        click(inRow(root(screen), "春游计划", R.id.assign));
        dialog = ShadowDialog.getLatestDialog();
        // Only the end is changed; the start picked before must still be in the dialog, as the
        // day(3) check below shows.
        pickDate(dialog, R.id.setting_end_date, 10);
        click(dialog.findViewById(R.id.confirm));
        waitUntil("assigned", () -> "布置作业成功".equals(ShadowToast.getTextOfLatestToast()));
        // One assignment per student, and the group has two.
        assertEquals("both students", 2, backend.assignments.assignments.size());
        JsonObject share = backend.social.shares.get(0);
        assertEquals(group.id, share.get("groupId").getAsString());
        // Only the first ten characters of each stored date are compared with day(n).
        assertEquals(day(3), share.get("startDate").getAsString().substring(0, 10));
        assertEquals(day(10), share.get("endDate").getAsString().substring(0, 10));

        click(screen.findViewById(R.id.left_radio2));
        waitUntil("serial plans", () -> texts(screen).contains("每日故事"));
        click(inRow(root(screen), "每日故事", R.id.assign));
        // A serial plan asks for a yes/no confirmation instead of a date range.
        tapDialog("是");
        // Two more assignments, one per student, make four.
        waitUntil("serial assigned", () -> backend.assignments.assignments.size() == 4);
        // The serial share is expected at index 0.
        share = backend.social.shares.get(0);
        assertEquals("每日故事", share.get("title").getAsString());
        assertEquals(day(0), share.get("startDate").getAsString().substring(0, 10));
        assertTrue("a serial plan runs on", share.get("endDate").isJsonNull());

        screen.closeActivity();
        // Closing after an assignment returns 161, while the test without an assignment expects 0.
        assertEquals(161, shadowOf(screen).getResultCode());
    }

    @Test
    public void planWithoutTasksIsNotAssigned() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        SocialApi.Group group = group("inst_class", "大一班", teacher, backend.users.create("kid1", "123456", "username"));
        plan(teacher, "plan", "空计划");
        AssignHomeworkActivity screen = open(group);
        click(inRow(root(screen), "空计划", R.id.assign));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitUntil("answer", () -> "课程计划中没有任务".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.assignments.assignments.isEmpty());
        screen.closeActivity();
        assertEquals(0, shadowOf(screen).getResultCode());
    }

    AssignHomeworkActivity open(SocialApi.Group group) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignHomeworkActivity.class);
        intent.putExtra("groupId", group.id);
        AssignHomeworkActivity screen = launch(AssignHomeworkActivity.class, intent);
        // The screen is ready once the title of the plan stored as workcell w1 is shown.
        waitUntil("plans", () -> texts(screen).contains(backend.assignments.workcells.get("w1").get("title").getAsString()));
        return screen;
    }
}

/*
 * Tests a class's homework as its teacher sees it, from GroupMainActivity, using HomeworkHost
 * helpers to seed users, a class, plans and assignments on the fake backend. The first test
 * follows a plan through the status list, a pupil's detail, re-assignment, the records and
 * deletion. The second follows a serial assignment day by day and week by week in two screens.
 * Screens that are closed mid-test are driven through ActivityController so they can be destroyed
 * and a later event dispatched after them. Backend state is read after each step to confirm what
 * the screens sent.
 */
package com.quanevan.ymz.ui.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quanevan.service.media.model.SElmReview;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.AssignmentRecordsActivity;
import com.quanevan.ymz.activity.UserRecordActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.ui.group.GroupMainActivity;
import com.quanevan.ymz.ui.group.homework.GroupHomeworkDetailActivity;
import com.quanevan.ymz.ui.group.homework.SerialDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's homework on its group screen: list, status, detail, re-assign, delete, records. */
public class ClassHomeworkTest extends HomeworkHost {

    @Test
    public void teacherFollowsAClassPlan() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        Users.User kid1 = backend.users.create("kid1", "123456", "username");
        Users.User kid2 = backend.users.create("kid2", "123456", "username");
        SocialApi.Group group = group("inst_class", "大一班", teacher, kid1, kid2);
        JsonObject plan = plan(teacher, "plan", "春游计划", "起床啦");
        // The plan has one task, 起床啦, and is assigned to the class from day 0 to day 6.
        assign(teacher, group, plan, 0, 6);

        JsonObject work = backend.assignments.assignments.get(0);
        JsonObject answer = new JsonObject();
        // kid1's answer targets the first task of the first assignment and is marked done with
        // media story1, so kid1 shows as finished and kid2 does not.
        answer.addProperty("taskId", work.getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject("task").get("taskId").getAsString());
        answer.addProperty("taskStatus", "done");
        answer.addProperty("mediaId", "story1");
        backend.assignments.answer(kid1, work.get("assignmentId").getAsString(), answer);
        // A ReviewAudio media whose reviewTargetId is story1 is what should make kid1's answer
        // appear as 已点评 in the records later.
        JsonObject review = new JsonObject();
        review.addProperty("mediaId", "review1");
        review.addProperty("contentType", "ReviewAudio");
        review.addProperty("reviewTargetId", "story1");
        backend.media.medias.put("review1", review);

        Activity screen = groupScreen(group, teacher);
        click(screen.findViewById(R.id.class_main_homework));
        waitUntil("class homework", () -> texts(screen).contains("春游计划"));
        View window = root(screen);
        // The range shown is each day string with its first five characters dropped and its dashes
        // turned to slashes, start and end joined by " - ".
        assertTrue(texts(screen).contains(day(0).substring(5).replace('-', '/') + " - " + day(6).substring(5).replace('-', '/')));

        // each student's progress, then the detail of the one who hasn't finished
        click(inRow(window, "春游计划", R.id.homework_show_user_status));
        Activity status = follow(screen);
        // With one task in the plan, kid1 is listed as 已完成 and kid2 as 0/1.
        waitUntil("students", () -> texts(status).containsAll(Arrays.asList("kid1", "已完成", "kid2", "0/1")));
        click(inRow(root(status), "kid2", R.id.homework_show_detail));
        // The detail screen is built from the intent the status screen started, through a
        // controller, so it can be taken down below.
        ActivityController<GroupHomeworkDetailActivity> detailScreen =
                Robolectric.buildActivity(GroupHomeworkDetailActivity.class, shadowOf(status).getNextStartedActivity()).setup();
        Activity detail = detailScreen.get();
        waitUntil("detail", () -> texts(detail).contains("起床啦"));
        List<String> shown = texts(detail);
        // Compares list positions: the unfinished task must come after the 未完成任务 heading.
        assertTrue(shown.toString(), shown.indexOf("起床啦") > shown.indexOf("未完成任务"));
        // closed, it hears no more of a review uploaded later
        detailScreen.pause().stop().destroy();
        AppGlobals.globalVars.statistics.dispatch(Events.REVIEW_UPLOADED, new SElmReview());
        // Idling lets the dispatched event be handled on the main looper, so a listener still held
        // by the destroyed screen would run now and fail the test.
        idleFor(100);

        // re-assigned for another week: the same homework moves, nothing is added
        click(inRow(window, "春游计划", R.id.homework_modify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Days 7 and 13 are picked as start and end in the latest dialog, the re-assign one.
        pickDate(dialog, R.id.setting_start_date, 7);
        pickDate(dialog, R.id.setting_end_date, 13);
        click(dialog.findViewById(R.id.confirm));
        waitUntil("reassigned", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject share = backend.social.shares.get(0);
        // Only the first ten characters of the share's startDate are compared with day 7.
        assertEquals(day(7), share.get("startDate").getAsString().substring(0, 10));
        assertEquals(2, backend.assignments.assignments.size());
        // The backend still holds two assignments, and the second one ends on day 13.
        assertEquals(day(13), backend.assignments.assignments.get(1).get("endDate").getAsString());

        // the records: kid1's answer, already reviewed, opens for listening
        Activity records = open(screen, R.id.comment_works);
        waitUntil("records", () -> texts(records).containsAll(Arrays.asList("kid1", "春游计划", "起床啦", "已点评")));
        // kid2 never answered, so kid2 has no record to list.
        assertTrue(!texts(records).contains("kid2"));
        click(records.findViewById(R.id.assign_record_review));
        assertEquals(UserRecordActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
        // opened again and closed with no record picked, it hears no more of a review uploaded later
        click(screen.findViewById(R.id.comment_works));
        ActivityController<AssignmentRecordsActivity> recordsScreen =
                Robolectric.buildActivity(AssignmentRecordsActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        // The records are opened a second time and then destroyed with no record picked; the
        // review event dispatched next must find no listener of theirs.
        waitUntil("records again", () -> texts(recordsScreen.get()).contains("kid1"));
        recordsScreen.pause().stop().destroy();
        AppGlobals.globalVars.statistics.dispatch(Events.REVIEW_UPLOADED, new SElmReview());
        idleFor(100);

        // Delete mode turns the row's status button into a delete request, which 是 confirms.
        click(screen.findViewById(R.id.remove_homework));
        click(inRow(window, "春游计划", R.id.homework_show_user_status));
        tapDialog("是");
        waitUntil("deleted", () -> !texts(screen).contains("春游计划"));
        // After the deletion one share is left on the backend and no assignment, so the pupils'
        // homework goes with the class's.
        assertEquals(1, backend.social.shares.size());
        assertTrue("the students' homework went with it", backend.assignments.assignments.isEmpty());
    }

    @Test
    public void serialHomeworkByDayWithItsWeekPager() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        Users.User kid1 = backend.users.create("kid1", "123456", "username");
        SocialApi.Group group = group("inst_class", "大一班", teacher, kid1);
        JsonObject serial = plan(teacher, "serial", "每日故事", "吃早饭");
        // A null end date, unlike the plan above, which is assigned for a fixed range.
        assign(teacher, group, serial, 0, null);

        Activity screen = groupScreen(group, teacher);
        click(screen.findViewById(R.id.class_main_homework));
        waitUntil("class homework", () -> texts(screen).contains("每日故事"));
        click(inRow(root(screen), "每日故事", R.id.homework_show_user_status));
        ActivityController<SerialDetailActivity> serialScreen =
                Robolectric.buildActivity(SerialDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        Activity detail = serialScreen.get();
        waitUntil("today's students", () -> texts(detail).containsAll(Arrays.asList("每日故事", title(0), "kid1", "0/1")));
        click(detail.findViewById(R.id.last_btn));
        // A week back falls before the start on day 0, so no pupil is listed for that day.
        waitUntil("a week back, before the start", () -> texts(detail).contains(title(-7)) && !texts(detail).contains("kid1"));
        click(detail.findViewById(R.id.next_btn));
        // Two steps forward from a week back, so the screen lands a week after today.
        click(detail.findViewById(R.id.next_btn));
        waitUntil("a week on", () -> texts(detail).containsAll(Arrays.asList(title(7), "kid1")));
        click(detail.findViewById(R.id.back_today_btn));
        waitUntil("today", () -> texts(detail).contains(title(0)));
        // turned, it comes back with the share's students
        serialScreen.recreate();
        waitUntil("turned", () -> texts(serialScreen.get()).contains("kid1"));

        // the pager version of the same, started by intent: nothing in the app opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.quanevan.ymz.ui.group.homework.GroupSerialHomeworkActivity.class);
        intent.putExtra("shareId", backend.social.shares.get(0).get("shareId").getAsString());
        Activity pager = launch(com.quanevan.ymz.ui.group.homework.GroupSerialHomeworkActivity.class, intent);
        idleFor(300); // it sets itself up after a moment
        // The pager splits the day's title over two lines: its first five characters, a line
        // break, then the rest from index 6 on.
        String today = title(0).substring(0, 5) + "\n" + title(0).substring(6);
        waitUntil("pager students", () -> texts(pager).containsAll(Arrays.asList(today, "kid1", "0/1")));
        click(pager.findViewById(R.id.left_btn));
        String weekAgo = title(-7).substring(0, 5) + "\n" + title(-7).substring(6);
        waitUntil("a week back", () -> texts(pager).contains(weekAgo) && !texts(pager).contains("kid1"));
    }

    /** The group screen of the class for its teacher, as the class list opens it. */
    static Activity groupScreen(SocialApi.Group group, Users.User teacher) {
        // The group screen is opened the way the class list opens it, with the kGroupInfo extra
        // built from the class and its teacher.
        return launch(GroupMainActivity.class, new Intent().putExtra("kGroupInfo", groupInfo(group, teacher)));
    }
}

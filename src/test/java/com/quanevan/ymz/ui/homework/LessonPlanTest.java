/*
 * Exercises a teacher's assign screen for a class on its serial tab, and the task-settings screen,
 * checking each step against the plan stored in the backend: create, rename, add a listen task and
 * change its count, save and reload, then delete. A second test opens the settings screen as a
 * student (isInst false) and saves it with no tasks.
 */
package com.quanevan.ymz.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's lesson plans (the assign screen's serial tab): create, rename, tasks, delete. */
public class LessonPlanTest extends HomeworkHost {

    @Test
    public void teacherCreatesRenamesEditsAndDeletesAPlan() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignHomeworkActivity.class);
        // The class holds only the teacher; the assign screen reads its id as groupId.
        intent.putExtra("groupId", group("inst_class", "大一班", teacher).id);
        AssignHomeworkActivity screen = launch(AssignHomeworkActivity.class, intent);
        View window = root(screen);
        click(screen.findViewById(R.id.left_radio2));
        // The serial tab's fragment is the second one held by the fragment manager, and the wait
        // is on its adapter being set.
        SerialWorkcellFragment serial = (SerialWorkcellFragment) screen.getSupportFragmentManager().getFragments().get(1);
        waitUntil("serial tab", () -> serial.adapter != null);

        // The first footer button starts a new plan; input types its name into the prompt.
        click(serial.footerView.getChildAt(0).findViewById(R.id.child_btn));
        input("春季计划");
        waitUntil("plan listed", () -> texts(screen).contains("春季计划"));
        // The first stored plan is taken as the new one; the later title and task checks read this
        // same object, so they pass only if the backend edits it in place.
        JsonObject plan = backend.assignments.workcells.values().iterator().next();
        assertEquals("serial", plan.get("workcellType").getAsString());
        assertEquals(teacher.userId, plan.get("userId").getAsString());

        click(inRow(window, "春季计划", R.id.change_name));
        input("秋季计划");
        waitUntil("plan renamed", () -> texts(screen).contains("秋季计划"));
        assertEquals("秋季计划", plan.get("title").getAsString());

        // a listen task: book, then its lesson, then five stories
        click(inRow(window, "秋季计划", R.id.edit_homework));
        WorkcellSettingActivity setting = (WorkcellSettingActivity) follow(screen);
        click(setting.findViewById(R.id.add_workcell_btn));
        Activity books = open(setting, R.id.listen);
        waitUntil("books", () -> texts(books).contains("小熊的一天"));
        tapItem(books, "小熊的一天");
        tapDialog("确定");
        Activity lessons = next(books);
        waitUntil("lessons", () -> texts(lessons).contains("起床啦"));
        tapItem(lessons, "起床啦");
        tapDialog("是");
        returnResult(lessons, books);
        returnResult(books, setting);
        // A new task row shows the book, its lesson and the values 3 and 7; the 3 is the count
        // changed next.
        waitUntil("task row", () -> texts(setting).containsAll(java.util.Arrays.asList("小熊的一天", "起床啦", "3", "7")));
        tap(setting, "3");
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) picker.getContentView().findViewById(R.id.numpicker)).setValue(5);
        click(picker.getContentView().findViewById(R.id.conform_select));
        click(setting.findViewById(R.id.save_btn));
        waitUntil("saved", () -> "设置作业成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject task = plan.getAsJsonArray("taskSettings").get(0).getAsJsonObject();
        assertEquals("listen", task.get("taskType").getAsString());
        assertEquals("l1", task.get("lessonId").getAsString());
        assertEquals("5", task.get("taskCount").getAsString());
        setting.onBackPressed();
        // The save has just succeeded, so back finishes the screen at once with no question.
        assertTrue("saved, so no question on leaving", setting.isFinishing());

        click(inRow(window, "秋季计划", R.id.edit_homework));
        WorkcellSettingActivity again = (WorkcellSettingActivity) follow(screen);
        waitUntil("loaded back", () -> texts(again).containsAll(java.util.Arrays.asList("小熊的一天", "起床啦", "5")));
        again.finish();

        // The second footer button is pressed before a row's delete control is used.
        click(serial.footerView.getChildAt(1).findViewById(R.id.child_btn));
        click(inRow(window, "秋季计划", R.id.delete_homework));
        tapDialog("是");
        waitUntil("deleted", () -> !texts(screen).contains("秋季计划"));
        assertTrue(backend.assignments.workcells.isEmpty());
    }

    /** A student's own task settings (as the daily tasks panel opens them): saving adds no empty row. */
    @Test
    public void studentSavesOwnTaskSettings() throws Exception {
        signIn("kid1", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkcellSettingActivity.class);
        intent.putExtra("isInst", false);
        WorkcellSettingActivity setting = launch(WorkcellSettingActivity.class, intent);
        idleFor(200);
        click(setting.findViewById(R.id.save_btn));
        waitUntil("saved", () -> dialogTexts().contains("设置任务成功"));
        idleFor(200);
        // Saving with no tasks must leave the list empty rather than add a blank row.
        assertTrue(setting.tasks.toString(), setting.tasks.isEmpty());
    }
}

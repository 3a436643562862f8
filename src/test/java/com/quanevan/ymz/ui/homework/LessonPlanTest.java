package com.quanevan.ymz.ui.homework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1: a teacher's lesson plans (the assign screen's serial tab): create, rename, tasks, delete. */
public class LessonPlanTest extends HomeworkHost {

    @Test
    public void teacherCreatesRenamesEditsAndDeletesAPlan() throws Exception {
        Users.User teacher = signIn("teacher", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignHomeworkActivity.class);
        intent.putExtra("groupId", classOf(teacher).id);
        AssignHomeworkActivity screen = launch(AssignHomeworkActivity.class, intent);
        View window = screen.getWindow().getDecorView();
        click(screen.findViewById(R.id.left_radio2));
        SerialWorkcellFragment serial = (SerialWorkcellFragment) screen.getSupportFragmentManager().getFragments().get(1);
        waitUntil("serial tab", () -> serial.adapter != null);

        click(serial.footerView.getChildAt(0).findViewById(R.id.child_btn));
        Dialog input = ShadowDialog.getLatestDialog();
        type(input.findViewById(R.id.dialog_input_edit), "春季计划");
        click(input.findViewById(R.id.dialog_input_accept));
        waitUntil("plan listed", () -> texts(screen).contains("春季计划"));
        JsonObject plan = backend.assignments.workcells.values().iterator().next();
        assertEquals("serial", plan.get("workcellType").getAsString());
        assertEquals(teacher.userId, plan.get("userId").getAsString());

        click(inRow(window, "春季计划", R.id.change_name));
        input = ShadowDialog.getLatestDialog();
        type(input.findViewById(R.id.dialog_input_edit), "秋季计划");
        click(input.findViewById(R.id.dialog_input_accept));
        waitUntil("plan renamed", () -> texts(screen).contains("秋季计划"));
        assertEquals("秋季计划", plan.get("title").getAsString());

        // a listen task: book, then its lesson, then five stories
        click(inRow(window, "秋季计划", R.id.edit_homework));
        WorkcellSettingActivity setting = (WorkcellSettingActivity) follow(screen);
        click(setting.findViewById(R.id.add_workcell_btn));
        click(setting.findViewById(R.id.listen));
        Activity books = follow(setting);
        waitUntil("books", () -> texts(books).contains("小熊的一天"));
        clickItem(books.getWindow().getDecorView(), "小熊的一天");
        clickInDialog("确定");
        waitUntil("lessons opened", () -> shadowOf(books).peekNextStartedActivity() != null);
        Activity lessons = follow(books);
        waitUntil("lessons", () -> texts(lessons).contains("起床啦"));
        clickItem(lessons.getWindow().getDecorView(), "起床啦");
        clickInDialog("是");
        returnResult(lessons, books);
        returnResult(books, setting);
        waitUntil("task row", () -> texts(setting).containsAll(java.util.Arrays.asList("小熊的一天", "起床啦", "3", "7")));
        click(viewWithText(setting.getWindow().getDecorView(), "3"));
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
        assertTrue("saved, so no question on leaving", setting.isFinishing());

        click(inRow(window, "秋季计划", R.id.edit_homework));
        WorkcellSettingActivity again = (WorkcellSettingActivity) follow(screen);
        waitUntil("loaded back", () -> texts(again).containsAll(java.util.Arrays.asList("小熊的一天", "起床啦", "5")));
        again.finish();

        click(serial.footerView.getChildAt(1).findViewById(R.id.child_btn));
        click(inRow(window, "秋季计划", R.id.delete_homework));
        clickInDialog("是");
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
        assertTrue(setting.tasks.toString(), setting.tasks.isEmpty());
    }
}

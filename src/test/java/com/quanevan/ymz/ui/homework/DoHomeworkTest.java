/*
 * Drives the student's homework screen against the in-process backend. A teacher, a signed-in
 * student and their class are seeded, with a two-lesson plan from today to two days on and a
 * one-lesson plan on the day a week back. The test pages the week strip back, forward twice and to
 * today, checking titles and progress rows, then completes one task through the book view.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import org.junit.Test;

import java.util.Arrays;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's homework by day, with the week strip. */
public class DoHomeworkTest extends HomeworkHost {

    @Test
    public void studentSeesHomeworkByDay() throws Exception {
        Users.User teacher = backend.users.create("teacher", "secret1", "username");
        Users.User kid = signIn("kid1", "123456");
        SocialApi.Group group = group("inst_class", "大一班", teacher, kid);
        // This plan runs from today to today plus two, so a week on shows none of its rows.
        assign(teacher, group, plan(teacher, "plan", "本周计划", "起床啦", "吃早饭"), 0, 2);
        assign(teacher, group, plan(teacher, "plan", "上周计划", "刷牙歌"), -7, -7);

        DoHomeWorkActivity screen = launch(DoHomeWorkActivity.class);
        // "0/2" is the row of the two-lesson plan before any of its tasks is done.
        waitUntil("today's rows", () -> texts(screen).containsAll(Arrays.asList(title(0), "0/2", "暂无该项作业")));
        assertTrue(texts(screen).toString(), texts(screen).stream().anyMatch(t -> t.contains("起床啦") && t.contains("吃早饭")));

        click(screen.findViewById(R.id.last_btn));
        waitUntil("a week back", () -> texts(screen).containsAll(Arrays.asList(title(-7), "0/1")));
        assertTrue(texts(screen).stream().anyMatch(t -> t.contains("刷牙歌")));
        click(screen.findViewById(R.id.next_btn));
        click(screen.findViewById(R.id.next_btn));
        waitUntil("a week on: nothing yet", () -> texts(screen).contains(title(7)) && !texts(screen).contains("0/2"));

        click(screen.findViewById(R.id.back_today_btn));
        waitUntil("today again", () -> texts(screen).containsAll(Arrays.asList(title(0), "0/2")));
        idleFor(200);
        // Rows holding a slash or the dash placeholder must still number four after the round
        // trip, so coming back to today must not append a second set.
        assertEquals("rows not doubled", 4, texts(screen).stream().filter(t -> t.contains("/") || t.equals("——")).count());

        HomeworkPanel panel = (HomeworkPanel) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, panel.actionButton.getVisibility());
        click(panel.actionButton);
        BookViewActivity book = (BookViewActivity) next(screen);
        // the first listen task's story heard to its end: its row counts it
        assertTrue(open(book, R.id.bookview_coverflow) instanceof YMZPhotoShowActivity);
        // One of the two listen tasks done turns "0/2" into "1/2".
        waitFor("the row after the answer", () -> texts(screen).contains("1/2"));
    }
}

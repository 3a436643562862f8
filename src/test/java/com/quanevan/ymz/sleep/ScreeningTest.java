/*
 * Answers the sleep screening's three question groups in order. It checks that next is enabled
 * only once every question in the group has an answer, that progress reads 0%, 33% and then 100%,
 * and that the report offers the purchase for an unpaid user. Finally it compares the answers the
 * backend stored, keyed by group number and then question number.
 */
package com.quanevan.ymz.sleep;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sleep screening from the main screen, through its question groups to the report. */
public class ScreeningTest extends JobHost {

    @Test
    public void screeningEndsInTheReport() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        Activity diagnose = open(launch(MainActivity.class), R.id.hospital_btn);
        Button next = (Button) diagnose.findViewById(R.id.diagonse_action_button);
        waitUntil("first group", () -> texts(diagnose).contains("你的性别是？"));
        assertTrue(texts(diagnose).contains("0%"));

        // a group with a question unanswered keeps "next" disabled
        assertFalse(next.isEnabled());
        click(diagnose.findViewById(R.id.male_svg_view));
        assertFalse("birth date still missing", next.isEnabled());
        click(diagnose.findViewById(R.id.dateButton));
        // Month 4 is zero-based, so this is May, stored as 2000-05-01.
        pickDate(2000, 4, 1);
        // the height bar starts at 170 cm, but only a touch on it answers the question
        assertFalse("height still missing", next.isEnabled());
        View height = diagnose.findViewById(R.id.seekBarHeight);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; a down and
        // then an up at 30% of the bar's width counts as touching it.
        height.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, height.getWidth() * 0.3f, 5, 0));
        height.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, height.getWidth() * 0.3f, 5, 0));
        assertTrue(next.isEnabled());
        click(next);

        waitUntil("second group", () -> texts(diagnose).contains("你每晚大约睡几个小时？"));
        assertTrue(texts(diagnose).contains("33%"));
        assertFalse(next.isEnabled());
        // Seven hours is stored as 420 minutes.
        type(diagnose.findViewById(R.id.editTextNumber), "7");
        assertFalse("no choice yet", next.isEnabled());
        tap(diagnose, "30到60分钟");
        click(next);

        waitUntil("third group", () -> texts(diagnose).contains("白天犯困"));
        tap(diagnose, "白天犯困");
        tap(diagnose, "情绪烦躁");
        click(next);

        // the report, and for a user who has not paid the way to the store
        waitUntil("report", () -> texts(diagnose).contains("你有轻度的睡眠问题。"));
        assertTrue(texts(diagnose).containsAll(List.of("100%", "每天固定时间起床")));
        // The purchase label appears only after the paid check answers, which is why the test
        // waits here.
        waitUntil("paid check", () -> "购买优眠服务".equals(next.getText().toString()) && next.isEnabled());

        JsonObject answers = backend.diagnose.lastScreening(lily).getAsJsonObject("answers");
        assertEquals("[\"Male\"]", answers.getAsJsonObject("1").get("11").toString());
        assertEquals("[\"2000-05-01\"]", answers.getAsJsonObject("1").get("12").toString());
        assertEquals("[\"420\"]", answers.getAsJsonObject("2").get("21").toString());
        assertEquals("[\"2\"]", answers.getAsJsonObject("2").get("22").toString());
        // Question 31 stores one value for each symptom chosen, two in this case.
        assertEquals("[\"1\",\"1\"]", answers.getAsJsonObject("3").get("31").toString());
    }
}

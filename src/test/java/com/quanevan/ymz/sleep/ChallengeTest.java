/*
 * Walks a paid user through the challenge cards opened from the main screen. The first card is
 * accepted, given a wake time and completed; the second is started through its article and its
 * quiz. challenge reads the backend's first assignment, so each UI step can be checked against the
 * stored task status and answer. Screens are handed back with returnResult in reverse order of
 * opening, so the card list reloads.
 */
package com.quanevan.ymz.sleep;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.customView.CoverFlowView;

import org.junit.Test;

import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid user's challenge cards of the day, a card done with its wake-up time, an article and its quiz. */
public class ChallengeTest extends JobHost {

    /** Today's challenge as the backend keeps it: its task and answer. */
    JsonObject challenge(int i) {
        // Index i follows the card order on screen: in this test 0 is the wake-up card and 1 the
        // caffeine card.
        return backend.assignments.assignments.get(0).getAsJsonArray("elements").get(i).getAsJsonObject();
    }

    @Test
    public void paidUserDoesTodaysCards() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        // A finished screening plus paid set to true makes the hospital button open the challenge
        // cards rather than the diagnosis.
        backend.diagnose.completeScreening(lily);
        lily.paid = true;
        Activity cards = open(launch(MainActivity.class), R.id.hospital_btn);
        TextView total = (TextView) cards.findViewById(R.id.challenge_total_card);
        TextView finished = (TextView) cards.findViewById(R.id.challenge_finish_card);
        waitUntil("cards", () -> "3".equals(total.getText().toString()));
        assertEquals("0", finished.getText().toString());
        assertTrue(texts(cards).containsAll(List.of("固定起床时间", "睡眠限制")));

        // the wake-up card: start it, set the time, mark it done
        CoverFlowView flow = (CoverFlowView) cards.findViewById(R.id.bookview_coverflow);
        Activity card = open(cards, R.id.bookview_coverflow);
        assertTrue(texts(card).contains("可以开始"));
        tap(card, "接受挑战");
        waitUntil("accepted", () -> texts(card).contains("进行中"));
        assertEquals("doing", challenge(0).getAsJsonObject("task").get("taskStatus").getAsString());
        tap(card, "设置起床时间");
        pickTime(6, 45);
        assertTrue(texts(card).contains("06:45"));
        tap(card, "完成挑战");
        waitUntil("completed", () -> shadowOf(card).peekNextStartedActivity() != null);
        // 6:45 is stored in seconds from midnight: 6 × 3600 + 45 × 60 = 24300.
        assertEquals("{\"wake_time\":24300}", challenge(0).getAsJsonObject("answer").get("content").getAsString());
        assertEquals("done", challenge(0).getAsJsonObject("task").get("taskStatus").getAsString());

        Activity complete = follow(card);
        assertTrue(texts(complete).contains("固定起床时间"));
        tap(complete, "关闭");
        // Results travel back from the completion screen to the card and then to the list, whose
        // finished count must then read 1.
        returnResult(complete, card);
        returnResult(card, cards);
        waitUntil("list reloaded", () -> "1".equals(finished.getText().toString()));
        assertTrue(texts(cards).contains("已完成"));

        // the caffeine card: its article, then its quiz, starts it
        flow.setSelection(1);
        waitUntil("second card", () -> texts(cards).contains("认识咖啡因"));
        Activity card2 = open(cards, R.id.bookview_coverflow);
        tap(card2, "阅读文章");
        Activity article = follow(card2);
        assertTrue(texts(article).contains("咖啡因与睡眠"));
        tap(article, "开始测验");
        Activity quiz = follow(article);
        TextView done = (TextView) quiz.findViewById(R.id.quizDoneButton);
        tap(quiz, "10分钟");
        // With only one of the two quiz answers given, done stays disabled.
        assertFalse(done.isEnabled());
        tap(quiz, "5到6小时");
        click(done);
        returnResult(quiz, article);
        returnResult(article, card2);
        waitUntil("started", () -> texts(card2).contains("进行中"));
        assertEquals("doing", challenge(1).getAsJsonObject("task").get("taskStatus").getAsString());
    }
}

/*
 * Signs the paid test account in with today's programme and marks challenge 101's card done. The
 * test follows the first therapy from the dashboard list into its challenge tree and on to that
 * card's detail. The first-run help line shows on the dashboard until the tree is opened, and a
 * fresh start must not show it again.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The challenges by therapy (bar, wheel, icon, first-run help) into the challenge tree and a card. */
public class ChallengesTest extends ProjectzHost {
    /**
     * The dashboard's first-run help line, checked both present and absent.
     */
    static final String HELP = "点击“睡眠限制”查看这个疗程的挑战卡。";

    static ListView therapies(Activity dashboard) throws Exception {
        ListView list = (ListView) dashboard.findViewById(R.id.challengesListView);
        // Waits for three laid-out therapy rows, since the item clicks need those child views.
        waitUntil("the therapies", () -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void therapiesToTheTreeAndACardHelpShownOnce() throws Exception {
        mia.user.paid = true;
        // today's programme, its first card (therapy 1) already done
        backend.diagnose.programme(mia.user);
        for (JsonElement e : backend.assignments.assignments.get(0).getAsJsonArray("elements")) {
            JsonObject task = e.getAsJsonObject().getAsJsonObject("task");
            if ("101".equals(task.get("challengeId").getAsString())) {
                // With this card done, the tree reports 1 of 1 completed.
                task.addProperty("taskStatus", "done");
            }
        }
        Activity dashboard = dashboard();
        ListView list = therapies(dashboard);
        assertTrue(texts(dashboard).containsAll(Arrays.asList("睡眠限制", "睡眠卫生", "放松训练", HELP)));
        // The wait is for the third therapy's icon file in the cache directory.
        waitUntil("the icons", () -> new File(dashboard.getCacheDir(), "therapy3.svg").exists());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity tree = next(dashboard);
        waitUntil("the tree's help", () -> texts(tree).contains("点击一张挑战卡查看详情并开始挑战。"));
        assertTrue(texts(tree).containsAll(Arrays.asList("睡眠限制", "已完成 1 / 1", "固定起床时间")));
        assertFalse(texts(dashboard).contains(HELP));

        // The first card is the first child of the cards layout's first child.
        View card = ((ViewGroup) ((ViewGroup) tree.findViewById(R.id.challengeCardsLayout)).getChildAt(0)).getChildAt(0);
        click(card);
        Activity detail = next(tree);
        assertTrue(texts(detail).containsAll(Arrays.asList("固定起床时间", "已获得积分", "每天同一时间起床，晚上会更容易在同一时间犯困。")));

        // the next start shows no help
        Activity again = start();
        therapies(again);
        assertFalse(texts(again).contains(HELP));
    }
}

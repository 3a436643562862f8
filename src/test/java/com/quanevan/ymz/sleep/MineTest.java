/*
 * Opens Mine twice from one main screen. Before any screening it shows the empty-report message.
 * After the backend records a completed screening for the same user, a second opening shows the
 * report with its assessment, summary and advice texts.
 */
package com.quanevan.ymz.sleep;

import android.app.Activity;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import server.Users;

import static org.junit.Assert.assertTrue;

/** "Mine" shows the user's sleep report, or says there is none yet. */
public class MineTest extends JobHost {

    @Test
    public void mySleepReport() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        MainActivity main = launch(MainActivity.class);
        Activity none = open(main, R.id.my_home_btn);
        waitUntil("no report", () -> texts(none).contains("暂无睡眠报告，请先完成睡眠评估"));

        backend.diagnose.completeScreening(lily);
        Activity mine = open(main, R.id.my_home_btn);
        waitUntil("report", () -> texts(mine).contains("你的睡眠状况良好。"));
        assertTrue(texts(mine).containsAll(List.of("睡眠评估", "你入睡快，白天精力充沛，请保持现在的作息习惯。", "保持规律的作息")));
    }
}

/*
 * Opens the sleep report before and after the backend completes a screening for the signed-in
 * account. First comes the empty-state text, then the summary and bulleted recommendations, with
 * insights hidden until the more button, and the home button back to the dashboard.
 */
package com.ralmevan.projectz;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sleep report screen: none before a screening; after one its summary, recommendations and, on "more", insights. */
public class SleepReportTest extends ProjectzHost {

    @Test
    public void reportWithItsInsights() throws Exception {
        // Serves to sign in; the returned dashboard is unused.
        dashboard();
        Activity none = launch(SleepReportActivity.class);
        waitUntil("no report", () -> !busy(none));
        assertTrue(texts(none).contains("还没有睡眠报告，请先完成睡眠评估。"));

        JsonObject screening = backend.diagnose.completeScreening(mia.user);
        String insights = screening.get("insights").getAsString();
        Activity report = launch(SleepReportActivity.class);
        waitUntil("the report", () -> texts(report).contains(screening.get("summary").getAsString()));
        String first = screening.getAsJsonArray("recommendations").get(0).getAsJsonObject().get("content_sanitized").getAsString();
        // The first recommendation is shown after a bullet.
        assertTrue(texts(report).contains("• " + first));
        assertFalse(texts(report).contains(insights));
        click(report.findViewById(R.id.reportMoreButton));
        assertTrue(texts(report).contains(insights));

        click(report.findViewById(R.id.reportHomeButton));
        assertTrue(next(report) instanceof DashboardActivity);
    }
}

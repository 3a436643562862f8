/*
 * Handles the sleep report reply by hiding the progress overlay, parsing the screening object into
 * the activity's sleepReport and asking the activity to populate the report. Every success reply
 * goes through the same parsing, whatever its status code.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.SleepReport;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class SleepReportRequestCallback implements ResponseListener
{
    final SleepReportActivity activity;

    SleepReportRequestCallback(SleepReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);

        try
        {
            JSONObject responseJson = new JSONObject(response);
            // optJSONObject gives null when screening is absent, and fromJson receives that null.
            // A JSON parse error skips populateReport and is only logged.
            activity.sleepReport = SleepReport.fromJson(responseJson.optJSONObject("screening"));
            activity.populateReport();
        }
        catch (Exception e)
        {
            Log.d("SleepReportActivity", e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        // Failure is ignored apart from hiding the progress overlay.
        OverlayUtils.hideProgressOverlay(activity);
    }
}

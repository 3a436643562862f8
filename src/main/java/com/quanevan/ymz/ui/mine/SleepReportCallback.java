/*
 * Handles the HTTP reply for the sleep report screen: on success it parses the body as JSON,
 * stores the "screening" object as the fragment's report and shows it, or shows a no-report
 * message if any step throws; on failure it only removes the progress overlay.
 */
package com.quanevan.ymz.ui.mine;

import android.util.Log;

import com.ralmevan.projectz.Model.SleepReport;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class SleepReportCallback implements ResponseListener {
    final SleepReportFragment activity;

    SleepReportCallback(SleepReportFragment sleepReportActivity) {
        activity = sleepReportActivity;
    }

    @Override
    public void onSuccess(HttpRequest httpRequest, int i, String responseBody, HttpURLConnection httpUrlConnection) {
        // Called first so the overlay is removed whether parsing succeeds or throws.
        OverlayUtils.hideProgressOverlay(activity.getActivity());
        try {
            JSONObject root = new JSONObject(responseBody);
            activity.sleepReport = SleepReport.fromJson(root.optJSONObject("screening"));
            activity.showReport();
        } catch (Exception e) {
            activity.showNoReportMessage();
            // Prefixing an empty string turns a null exception message into the text "null",
            // because Log rejects a null message.
            Log.d("SleepReportActivity", "" + e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpRequest httpRequest, String s, HttpURLConnection httpUrlConnection) {
        OverlayUtils.hideProgressOverlay(activity.getActivity());
    }
}

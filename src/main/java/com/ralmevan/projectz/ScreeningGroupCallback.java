/*
 * Processes the reply to a group request, after requestDone. A 200 reply may replace the
 * fragment's screening and then passes its "group" object to showGroup. A 404 drops the kept
 * ScreeningInfo and restarts through startScreening. Other codes, parse errors and transport
 * failures end in the can't-reach alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.Screening;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Shows a loaded question group. A group the server no longer knows clears the kept progress and
 * the screening starts over from the server's last screening.
 */
class ScreeningGroupCallback implements ResponseListener {
    final ScreeningFragment fragment;

    ScreeningGroupCallback(ScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection) {
        if (!fragment.requestDone()) {
            return;
        }
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject json = new JSONObject(response);
                Screening screening = Screening.fromJson(json.optJSONObject("screening"), json.optJSONObject("meta"));
                // A reply without a readable screening keeps the one already held, so progress
                // still has a value to report.
                if (screening != null) {
                    fragment.screening = screening;
                }
                // A missing "group" key throws and falls through to the error alert below.
                fragment.showGroup(json.getJSONObject("group"));
                return;
            } catch (Exception e) {
                Log.d("ScreeningFragment", "" + e.getMessage());
            }
        } else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            // Clearing first matters: otherwise startScreening would load the same kept group
            // again and could keep getting 404 in a loop.
            fragment.clearKeptProgress();
            fragment.startScreening();
            return;
        }
        Log.d("ScreeningFragment", "Screening group return code = " + statusCode);
        fragment.showError();
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection) {
        fragment.requestFailed(response);
    }
}

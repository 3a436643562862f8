/*
 * Handles the server's answer to creating a screening. A 200 or 201 response with a screening and
 * a positive next group id is stored on the fragment, which then loads that group. Any other
 * outcome is logged and shown as an error.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.Screening;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Starts the first question group of a newly created screening.
 */
class CreateScreeningCallback implements ResponseListener {
    final ScreeningFragment fragment;

    CreateScreeningCallback(ScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection) {
        // When requestDone returns false the response is dropped and nothing else happens.
        if (!fragment.requestDone()) {
            return;
        }
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            try {
                JSONObject json = new JSONObject(response);
                Screening screening = Screening.fromJson(json.optJSONObject("screening"), json.optJSONObject("meta"));
                // A missing screening object or a next group id of 0 or less counts as a failure,
                // not as a finished screening.
                if (screening != null && screening.nextGroupId > 0) {
                    fragment.screening = screening;
                    fragment.loadGroup(screening.screeningId, screening.nextGroupId);
                    return;
                }
            } catch (Exception e) {
                Log.d("ScreeningFragment", "" + e.getMessage());
            }
        }
        // Reached by every case that did not return above: another status code, a parse exception,
        // or an unusable screening.
        Log.d("ScreeningFragment", "Create screening return code = " + statusCode);
        fragment.showError();
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection) {
        // Transport failures go to the fragment's own handler, not to showError.
        fragment.requestFailed(response);
    }
}

/*
 * Handles the reply to saving a group's answers. requestDone clears the busy flag and the overlay
 * first, and a reply that arrives after the fragment has left its activity is dropped. A 200 or
 * 201 body goes to handleScreeningResponse; any other code or an unreadable body shows the
 * can't-reach alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * After the answers of a group are stored, moves on to the next group or to the report.
 */
class ScreeningAnswersCallback implements ResponseListener {
    final ScreeningFragment fragment;

    ScreeningAnswersCallback(ScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection) {
        // Must come before anything that needs the activity, since getString and the dialogs use
        // it.
        if (!fragment.requestDone()) {
            return;
        }
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            try {
                fragment.handleScreeningResponse(new JSONObject(response));
                return;
            } catch (Exception e) {
                Log.d("ScreeningFragment", "" + e.getMessage());
            }
        }
        Log.d("ScreeningFragment", "Save answers return code = " + statusCode);
        fragment.showError();
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection) {
        fragment.requestFailed(response);
    }
}

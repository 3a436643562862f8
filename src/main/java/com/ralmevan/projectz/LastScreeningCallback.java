/*
 * Decides how the screening starts from the answer to the last-screening request. A 200 response
 * with a screening object goes to handleScreeningResponse. A 404, a 200 without a screening, or a
 * response that cannot be parsed starts a new screening. Any other status shows an error.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * A completed last screening goes straight to the report, an open one is continued, and with none a
 * new screening is started.
 */
class LastScreeningCallback implements ResponseListener {
    final ScreeningFragment fragment;

    LastScreeningCallback(ScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection) {
        if (!fragment.requestDone()) {
            return;
        }
        // On 200, only a present screening object returns early; otherwise control falls through
        // to createScreening.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.optJSONObject("screening") != null) {
                    fragment.handleScreeningResponse(json);
                    return;
                }
            } catch (Exception e) {
                Log.d("ScreeningFragment", "" + e.getMessage());
            }
        } else if (statusCode != HttpURLConnection.HTTP_NOT_FOUND) {
            Log.d("ScreeningFragment", "Last screening return code = " + statusCode);
            fragment.showError();
            return;
        }
        // Reached after a 404, after a 200 without a screening, or after a parse exception.
        fragment.createScreening();
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection) {
        fragment.requestFailed(response);
    }
}

/*
 * Ends the profile fetch during login. The overlay is hidden and the dashboard opened on every
 * outcome, so the user is never held on the login screen. Only a 200 reply with a readable "user"
 * object updates and saves the shared User; other codes and errors are only logged.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Stores the fetched profile with the user and opens the dashboard; the login itself already
 * succeeded, so a profile that could not be read does not stop it.
 */
class ServerConfigResponseListener implements ResponseListener {

    final LoginActivity activity;

    ServerConfigResponseListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        OverlayUtils.hideProgressOverlay(activity);
        // 201 or any other code skips the update but still opens the dashboard below.
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject userJson = new JSONObject(responseString).getJSONObject("user");
                User.getInstance().updateFromJson(userJson);
                User.getInstance().save(activity);
            } catch (Exception e) {
                Log.d("LoginActivity", "" + e.getMessage());
            }
        } else {
            Log.d("LoginActivity", "Profile request status code = " + statusCode);
        }
        // Reached after both branches, and after a caught parse error, since the catch only logs.
        activity.openDashboard();
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("LoginActivity", responseString);
        activity.openDashboard();
    }
}

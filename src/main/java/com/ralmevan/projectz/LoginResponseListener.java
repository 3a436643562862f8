/*
 * Handles the login HTTP response. On success it fills and saves the shared User, then asks the
 * activity to fetch server config. On every other outcome it hides the progress overlay and shows
 * an alert that matches the status.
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
 * Every path ends either in requestServerConfig, which leaves the progress overlay up for the next
 * request, or in hiding the overlay and showing exactly one alert.
 */
class LoginResponseListener implements ResponseListener {

    final LoginActivity activity;

    LoginResponseListener(LoginActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        Log.d("LoginActivity", "Login request status code = " + statusCode);
        Log.d("LoginActivity", "Login request response = " + responseString);
        // Only HTTP 200 is treated as a login; 401 and 403 get the invalid-user alert and any
        // other status gets the connection-error alert.
        if (statusCode == HttpURLConnection.HTTP_OK) {

            // Extract the access token headers from the response.
            String accessToken = connection.getHeaderField("Access-Token");
            // The Client, Expiry, Uid and Token-Type response headers are read here.
            // getHeaderField returns null for a header that is missing.
            String client = connection.getHeaderField("Client");
            String expiry = connection.getHeaderField("Expiry");
            String uid = connection.getHeaderField("Uid");
            String type = connection.getHeaderField("Token-Type");

            Log.d("LoginActivity", "Login request response access token = " + accessToken);
            // Any exception from parsing the body, updating the user or saving it falls through to
            // the generic cannot-reach alert.
            try {
                JSONObject responseJson = new JSONObject(responseString);
                // User is a shared singleton, so this update is seen by every later reader of
                // User.getInstance().
                User user = User.getInstance();
                user.updateFromLogin(responseJson, accessToken);
                // If the server body does not leave the user logged in, the 200 response is
                // reported to the user as an invalid user.
                if (user.isLoggedIn()) {
                    // These four header values are copied onto the user before it is saved, so
                    // they are included in what user.save persists.
                    user.city = client;
                    user.state = expiry;
                    user.country = uid;
                    user.zipCode = type;

                    user.save(activity);

                    // Server config is requested only after the user is saved, so that step can
                    // read the stored login.
                    activity.requestServerConfig();
                } else {
                    OverlayUtils.hideProgressOverlay(activity);
                    OverlayUtils.showAlertDialog(
                            activity,
                            activity.getString(R.string.invalid_user_title),
                            activity.getString(R.string.invalid_user_message),
                            null);
                }

            } catch (Exception e) {
                // A parse error is logged, the overlay is hidden and an error is shown.
                Log.d("LoginActivity", e.getMessage());
                OverlayUtils.hideProgressOverlay(activity);
                OverlayUtils.showAlertDialog(
                        activity,
                        activity.getString(R.string.error_title),
                        activity.getString(R.string.error_message_cant_reach),
                        null);
            }

        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            OverlayUtils.hideProgressOverlay(activity);
            OverlayUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.invalid_user_title),
                    activity.getString(R.string.invalid_user_message),
                    null);
        } else {
            OverlayUtils.hideProgressOverlay(activity);
            OverlayUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.connection_error_title),
                    activity.getString(R.string.error_password_reset),
                    null);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        // Network-level failure with no status code: hide the overlay, log the raw text, and tell
        // the user the server can't be reached.
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("LoginActivity", responseString);
        OverlayUtils.showAlertDialog(
                activity,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_message_cant_reach),
                null);
    }

}

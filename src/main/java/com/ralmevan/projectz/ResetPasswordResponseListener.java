/*
 * Handles the password-reset HTTP response. On 200 it shows the server's message in an alert; on
 * auth or other errors, or on failure, it hides the progress overlay and shows a matching alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class ResetPasswordResponseListener implements ResponseListener {

    final ResetPasswordClickListener owner;

    ResetPasswordResponseListener(ResetPasswordClickListener o) {
        owner = o;
    }

    /**
     * Status 200 shows the body's message, 401 and 403 show the invalid-user alert, and any other
     * status shows the password-reset error alert.
     */
    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        Log.d("LoginActivity", "Password request status code = " + statusCode);
        Log.d("LoginActivity", "Password request response = " + responseString);
        if (statusCode == HttpURLConnection.HTTP_OK) {

            try {
                JSONObject responseJson = new JSONObject(responseString);

                // optString returns an empty string when the key is absent, so a 200 body without
                // message still opens the dialog with empty text.
                String message = responseJson.optString("message");

                OverlayUtils.showAlertDialog(
                        owner.activity,
                        owner.activity.getString(R.string.password_reset_title),
                        message, null);
            } catch (Exception e) {
                Log.d("LoginActivity", e.getMessage());
            }

        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            OverlayUtils.hideProgressOverlay(owner.activity);
            OverlayUtils.showAlertDialog(
                    owner.activity,
                    owner.activity.getString(R.string.invalid_user_title),
                    owner.activity.getString(R.string.invalid_user_message),
                    null);
        } else {
            OverlayUtils.hideProgressOverlay(owner.activity);
            OverlayUtils.showAlertDialog(
                    owner.activity,
                    owner.activity.getString(R.string.connection_error_title),
                    owner.activity.getString(R.string.error_password_reset),
                    null);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        // Failure means no status code was obtained, so the user gets the generic cannot-reach
        // alert.
        OverlayUtils.hideProgressOverlay(owner.activity);
        Log.d("LoginActivity", responseString);
        OverlayUtils.showAlertDialog(
                owner.activity,
                owner.activity.getString(R.string.error_title),
                owner.activity.getString(R.string.error_message_cant_reach),
                null);
    }

}

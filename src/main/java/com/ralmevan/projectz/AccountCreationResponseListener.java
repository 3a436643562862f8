/*
 * Turns the sign-up answer into either a signed-in user or an alert. onSuccess treats 200 and 201
 * as a created account: the body and the Access-Token header go to User.updateFromLogin, and the
 * user is saved and sent to the dashboard only if it then reports being logged in. Any other
 * status shows the first entry of errors.full_messages, or a generic message when there is none.
 * onFailure always shows the can't-reach alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A created account signs the user in as a login does; a refused one shows the server's first
 * reason.
 */
class AccountCreationResponseListener implements ResponseListener {

    final AccountCreationActivity activity;

    AccountCreationResponseListener(AccountCreationActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        // The overlay is hidden first, so every branch below leaves it down.
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("AccountCreationActivity", "Sign up request status code = " + statusCode);
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            try {
                User user = User.getInstance();
                user.updateFromLogin(new JSONObject(responseString), connection.getHeaderField("Access-Token"));
                if (user.isLoggedIn()) {
                    user.city = connection.getHeaderField("Client");
                    user.state = connection.getHeaderField("Expiry");
                    user.country = connection.getHeaderField("Uid");
                    user.zipCode = connection.getHeaderField("Token-Type");
                    user.save(activity);
                    activity.openDashboard();
                    return;
                }
            } catch (Exception e) {
                Log.d("AccountCreationActivity", "" + e.getMessage());
            }
            // Reached when reading the answer threw, or when the user is still not logged in after
            // the update.
            OverlayUtils.showAlertDialog(activity,
                    activity.getString(R.string.sign_up_error_title),
                    activity.getString(R.string.error_message_cant_reach),
                    null);
        } else {
            String message = activity.getString(R.string.sign_up_error_message);
            try {
                // Expects a body like {"errors":{"full_messages":["..."]}}. A missing object or an
                // empty array keeps the generic message, and a body that is not JSON throws and
                // keeps it as well.
                JSONObject errors = new JSONObject(responseString).optJSONObject("errors");
                JSONArray messages = errors != null ? errors.optJSONArray("full_messages") : null;
                if (messages != null && messages.length() > 0) {
                    message = messages.getString(0);
                }
            } catch (Exception e) {
                Log.d("AccountCreationActivity", "" + e.getMessage());
            }
            OverlayUtils.showAlertDialog(activity, activity.getString(R.string.sign_up_error_title), message, null);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        OverlayUtils.hideProgressOverlay(activity);
        Log.d("AccountCreationActivity", responseString);
        OverlayUtils.showAlertDialog(activity,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_message_cant_reach),
                null);
    }
}

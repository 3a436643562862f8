/*
 * Handles the reply to ProfileActivity's profile request. The progress overlay is hidden in both
 * outcomes. An OK reply's "user" object is merged into the shared User, saved and shown. Any other
 * status, or a failed request, ends in the can't-reach alert.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.User;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class ProfileResponseListener implements ResponseListener
{
    final ProfileActivity activity;

    ProfileResponseListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);
        // Only HTTP 200 counts; any other code, 201 included, shows the alert and leaves the
        // stored user as it was.
        if (statusCode != HttpURLConnection.HTTP_OK)
        {
            Log.d("ProfileActivity", "Profile request status code = " + statusCode);
            OverlayUtils.showAlertDialog(activity,
                    activity.getString(R.string.error_title),
                    activity.getString(R.string.error_message_cant_reach),
                    null);
            return;
        }
        // The user is saved and shown only after the JSON is read; a missing "user" key throws, is
        // only logged, and the screen keeps its old data without an alert.
        try
        {
            User.getInstance().updateFromJson(new JSONObject(response).getJSONObject("user"));
            User.getInstance().save(activity);
            activity.showUser();
        }
        catch (Exception e)
        {
            Log.d("ProfileActivity", "" + e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);
        OverlayUtils.showAlertDialog(activity,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_message_cant_reach),
                null);
    }
}

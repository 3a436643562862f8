/*
 * Loads support messages into the support messages screen. A reply with status 400 or above, or a
 * failed request, hides the progress overlay and shows the can't-reach dialog. Otherwise the
 * activity's message list is cleared, refilled from the support_messages array in reply order, and
 * the message views are refreshed.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.SupportMessage;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

class SupportMessagesRequestCallback implements ResponseListener
{
    final SupportMessagesActivity activity;

    SupportMessagesRequestCallback(SupportMessagesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        // Statuses of 400 and above that still reach onSuccess are treated like a failure.
        if (statusCode >= 400)
        {
            Log.d("SupportMessagesActivity", "getSupportMessages() return code = " + statusCode);

            OverlayUtils.hideProgressOverlay(activity);
            OverlayUtils.showAlertDialog(activity,
                    activity.getString(R.string.error_title),
                    activity.getString(R.string.error_message_cant_reach),
                    null);
        }
        else
        {
            Log.d("SupportMessagesActivity", "Support messages request status code = " + statusCode);
            Log.d("SupportMessagesActivity", "Support messages request response = " + response);

            OverlayUtils.hideProgressOverlay(activity);
            // The list is cleared before parsing. A reply that fails to parse leaves it empty or
            // partly filled, and refreshMessageViews is then not called.
            activity.messages.clear();

            try
            {
                JSONObject responseJson = new JSONObject(response);
                // optJSONArray gives null when support_messages is missing, so length() throws and
                // the catch only logs, leaving the list empty.
                JSONArray messagesJson = responseJson.optJSONArray("support_messages");

                for (int i = 0, n = messagesJson.length(); i < n; ++i)
                {
                    activity.messages.add(SupportMessage.fromJson(messagesJson.getJSONObject(i)));
                }

                activity.refreshMessageViews();
            }
            catch (Exception e)
            {
                Log.d("AccountCreationActivity", e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        Log.d("SupportMessagesActivity", response);

        OverlayUtils.hideProgressOverlay(activity);
        OverlayUtils.showAlertDialog(activity,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_message_cant_reach),
                null);
    }
}

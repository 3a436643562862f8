/*
 * Handles the reply to the wearable authorization request that AddWearableAuthRunnable sends,
 * reaching the screen through task.activity. Both outcomes hide the progress bar first. A 200 or
 * 201 reply with an authorization object opens OAuthActivity with that object's start_url and the
 * activity's callback URL. A parse error or a failed request closes the activity; a failed request
 * also shows the can't-reach dialog first.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class AddWearableAuthCallback implements ResponseListener
{
    final AddWearableAuthRunnable task;

    AddWearableAuthCallback(AddWearableAuthRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        task.activity.progressBar.setVisibility(View.INVISIBLE);

        Log.d("AddWearableActivity", "Auth request status code = " + statusCode);
        Log.d("AddWearableActivity", "Auth request response = " + response);

        // Any other status only hides the progress bar and logs, and the activity stays open with
        // no message.
        if (statusCode == 200 || statusCode == 201)
        {
            try
            {
                JSONObject responseJson = new JSONObject(response);
                Object authorization = responseJson.opt("authorization");

                if (authorization != null)
                {
                    // A value that is not an object makes this cast throw, which lands in the
                    // catch and closes the activity.
                    JSONObject authJson = (JSONObject) authorization;
                    // optString yields a default instead of throwing when start_url is missing, so
                    // the OAuth screen still opens in that case.
                    String authUrl = authJson.optString("start_url");

                    Intent intent = new Intent(task.activity, OAuthActivity.class);
                    intent.putExtra(OAuthActivity.OAUTH_URL_EXTRA, authUrl);
                    intent.putExtra(OAuthActivity.OAUTH_CALLBACK_URL_EXTRA, task.activity.callbackUrl);
                    task.activity.startActivity(intent);
                }
            }
            catch (Exception e)
            {
                Log.d("AddWearableActivity", e.getMessage());
                task.activity.finish();
            }
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        task.activity.progressBar.setVisibility(View.INVISIBLE);

        Log.d("AddWearableActivity", response);

        OverlayUtils.showAlertDialog(task.activity,
                task.activity.getString(R.string.error_title),
                task.activity.getString(R.string.error_message_cant_reach),
                null);
        task.activity.finish();
    }
}

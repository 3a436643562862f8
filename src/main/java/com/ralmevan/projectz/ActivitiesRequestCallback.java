/*
 * Receives the answer to the activities request for an ActivitiesFragment. An answer that parses
 * replaces the fragment's list and redraws it. A status of 400 or above, or a failed request,
 * shows the can't-reach alert instead.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.ActivityData;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ActivitiesRequestCallback implements ResponseListener
{
    final ActivitiesFragment fragment;

    ActivitiesRequestCallback(ActivitiesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        // A detached fragment has no activity to show dialogs in, so the answer is dropped,
        // including hiding the overlay.
        if (fragment.getActivity() == null)
        {
            return;
        }
        OverlayUtils.hideProgressOverlay(fragment.getActivity());

        // Any status below 400, redirects included, is parsed as a success.
        if (statusCode >= 400)
        {
            Log.d("ActivitiesFragment", "Activities request return code = " + statusCode);
            OverlayUtils.showAlertDialog(fragment.getActivity(),
                    fragment.getString(R.string.error_title),
                    fragment.getString(R.string.error_message_cant_reach),
                    null);
            return;
        }

        try
        {
            // Needs a top-level "activities" array. A missing key, bad JSON or a failing fromJson
            // throws and is only logged, which leaves the old list and its views untouched.
            JSONArray activitiesJson = new JSONObject(response).getJSONArray("activities");
            ArrayList<ActivityData> activities = new ArrayList<>();
            for (int i = 0, n = activitiesJson.length(); i < n; ++i)
            {
                activities.add(ActivityData.fromJson(activitiesJson.getJSONObject(i)));
            }
            // The list is swapped only after every entry has parsed, so a partial list is never
            // shown.
            fragment.activities = activities;
            fragment.refreshActivityViews();
        }
        catch (Exception e)
        {
            Log.d("ActivitiesFragment", "" + e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection)
    {
        Log.d("ActivitiesFragment", response);
        if (fragment.getActivity() == null)
        {
            return;
        }
        OverlayUtils.hideProgressOverlay(fragment.getActivity());
        OverlayUtils.showAlertDialog(fragment.getActivity(),
                fragment.getString(R.string.error_title),
                fragment.getString(R.string.error_message_cant_reach),
                null);
    }
}

/*
 * Handles the reply to the connected-devices request on the settings screen. A 200 or 201 reply
 * with a devices array resets two User flags and sets each flag when its matching device string
 * appears, then stores the user again. The wearable entry of the settings list is then relabelled
 * from those flags and the adapter rebuilt. A failed request hides the progress overlay and shows
 * the can't-reach dialog.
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

class SettingsDevicesCallback implements ResponseListener
{
    final SettingsActivity activity;

    SettingsDevicesCallback(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection)
    {
        OverlayUtils.hideProgressOverlay(activity);

        Log.d("SettingsActivity", "Devices request status code = " + statusCode);
        Log.d("SettingsActivity", "Devices request response = " + response);

        try
        {
            // Other statuses skip the relabel, leaving the overlay hidden with no message.
            if (statusCode == 200 || statusCode == 201)
            {
                JSONObject responseJson = new JSONObject(response);
                JSONArray devicesJson = responseJson.optJSONArray("devices");

                if (devicesJson != null)
                {
                    // Both flags are cleared before the loop, so a device missing from the reply
                    // turns its flag off. A reply with no devices array keeps the current flags
                    // but still relabels the entry.
                    User.getInstance().notificationsEnabled = false;
                    User.getInstance().termsAccepted = false;

                    for (int i = 0, n = devicesJson.length(); i < n; ++i)
                    {
                        String device = devicesJson.getString(i);

                        // The first matched device string sets notificationsEnabled and the second
                        // sets termsAccepted; both can end up true.
                        if (device.equals("jawbone"))
                        {
                            User.getInstance().notificationsEnabled = true;
                        }

                        if (device.equals("fitbit"))
                        {
                            User.getInstance().termsAccepted = true;
                        }
                    }

                    // The stored copy is deleted before the updated user is saved.
                    User.getInstance().delete(activity);
                    User.getInstance().save(activity);
                }

                // notificationsEnabled is checked first, so when both flags are set the first
                // device's label is shown.
                if (User.getInstance().notificationsEnabled)
                {
                    activity.entries[activity.addWearableIndex] = activity.getString(R.string.settings_entry_jawbone_activated);
                }
                else if (User.getInstance().termsAccepted)
                {
                    activity.entries[activity.addWearableIndex] = activity.getString(R.string.settings_entry_fitbit_activated);
                }
                else
                {
                    activity.entries[activity.addWearableIndex] = activity.getString(R.string.settings_entry_add_wearable);
                }

                // Called after the label change so the rebuilt adapter sees the new entry.
                activity.setupAdapter();
            }
        }
        catch (Exception e)
        {
            // Parse errors are only logged, and the list keeps its previous label.
            Log.d("SettingsActivity", e.getMessage());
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

/*
 * Reads the server's time zone list and picks the entry that best matches the device's zone,
 * storing its name in the account creation activity's referralCode field. The progress overlay is
 * hidden on every outcome.
 */
package com.ralmevan.projectz;

import android.util.Log;

import com.ralmevan.projectz.Model.TimeZoneInfo;
import com.ralmevan.projectz.Network.HttpRequest;
import com.ralmevan.projectz.Network.ResponseListener;
import com.ralmevan.projectz.Utils.OverlayUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

class TimeZoneResponseListener implements ResponseListener {

    final AccountCreationActivity activity;

    TimeZoneResponseListener(AccountCreationActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String responseString, HttpURLConnection connection) {
        // The overlay is hidden before the status check, so it also goes away for non-200 replies,
        // which are otherwise ignored.
        OverlayUtils.hideProgressOverlay(activity);
        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {
                JSONObject responseJson = new JSONObject(responseString);
                // optJSONArray returns null if time_zones is missing; the length call then throws
                // and the exception is only logged.
                JSONArray timezonesJson = responseJson.optJSONArray("time_zones");

                ArrayList<TimeZoneInfo> timezones = new ArrayList<>();
                for (int i = 0; i < timezonesJson.length(); i++) {
                    timezones.add(TimeZoneInfo.fromJson(timezonesJson.getJSONObject(i)));
                }

                TimeZone tz = TimeZone.getDefault();
                Log.d("AccountCreationActivity", "Time zone = " + tz.getID());
                // getRawOffset excludes daylight saving and is in milliseconds, so dividing by
                // 1000 gives the standard offset in seconds, such as -18000 for five hours west.
                int currentOffset = tz.getRawOffset() / 1000;
                Log.d("AccountCreationActivity", "Current time = " + String.valueOf(currentOffset));
                boolean found = false;
                String currentIdLowerCase = tz.getID().toLowerCase();
                // First pass needs both a name contained in the device zone ID (case-insensitive)
                // and an equal offset; the first such entry wins.
                for (int i = 0; i < timezones.size(); i++) {
                    int offset = timezones.get(i).utcOffset;
                    String name = timezones.get(i).name;
                    if (currentIdLowerCase.contains(name.toLowerCase()) && offset == currentOffset) {
                        found = true;
                        activity.referralCode = name;
                        break;
                    }
                }
                if (!found) {
                    // Fallback when no name matches: take the first entry in list order with the
                    // same offset. If none matches either, referralCode is left unchanged.
                    for (int i = 0; i < timezones.size(); i++) {
                        int offset = timezones.get(i).utcOffset;
                        String name = timezones.get(i).name;
                        if (offset == currentOffset) {
                            activity.referralCode = name;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("AccountCreationActivity", e.getMessage());
            }
        }
    }

    @Override
    public void onFailure(HttpRequest request, String responseString, HttpURLConnection connection) {
        // On failure nothing is chosen; only the overlay is removed.
        OverlayUtils.hideProgressOverlay(activity);
    }

}

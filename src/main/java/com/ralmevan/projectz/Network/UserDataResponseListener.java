/*
 * Handles one of the three answers of a UserDataManager load: kind selects which JSON array is
 * read and which of the manager's lists it replaces. Every path ends in exactly one partLoaded
 * call. It is true after a parsed list is stored, and false for a code other than 200, a parse
 * error or a failed call, so the manager's pending count reaches zero.
 */
package com.ralmevan.projectz.Network;

import android.util.Log;

import com.ralmevan.projectz.Model.Challenge;
import com.ralmevan.projectz.Model.DiaryEntry;
import com.ralmevan.projectz.Model.Therapy;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills one list of the UserDataManager from its answer.
 */
class UserDataResponseListener implements ResponseListener {
    final UserDataManager manager;
    final int kind;

    UserDataResponseListener(UserDataManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpRequest request, int statusCode, String response, HttpURLConnection connection) {
        // Only 200 counts as success; any other code, other 2xx codes included, marks this part
        // failed and leaves the list untouched.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            Log.d("UserDataManager", request.getUrl() + " return code = " + statusCode);
            manager.partLoaded(false);
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (kind == UserDataManager.THERAPIES) {
                JSONArray array = json.getJSONArray("therapies");
                ArrayList<Therapy> therapies = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    therapies.add(Therapy.fromJson(array.getJSONObject(i)));
                }
                // A new list is assigned rather than the old one refilled. A list fetched earlier
                // through a getter keeps its previous contents, and an exception in mid-loop
                // leaves the old list in place.
                manager.therapies = therapies;
            } else if (kind == UserDataManager.CHALLENGES) {
                JSONArray array = json.getJSONArray("challenges");
                ArrayList<Challenge> challenges = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    challenges.add(Challenge.fromJson(array.getJSONObject(i)));
                }
                manager.challenges = challenges;
            } else {
                JSONArray array = json.getJSONArray("diary_entries");
                ArrayList<DiaryEntry> entries = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    entries.add(DiaryEntry.fromJson(array.getJSONObject(i)));
                }
                manager.diaryEntries = entries;
            }
            manager.partLoaded(true);
        } catch (Exception e) {
            Log.d("UserDataManager", "" + e.getMessage());
            manager.partLoaded(false);
        }
    }

    @Override
    public void onFailure(HttpRequest request, String response, HttpURLConnection connection) {
        Log.d("UserDataManager", response);
        manager.partLoaded(false);
    }
}

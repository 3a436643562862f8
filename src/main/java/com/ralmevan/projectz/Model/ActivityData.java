/*
 * Holds one activity record parsed from JSON and picks a display title for it from its event type.
 * fromJson assigns every field, so the -1 and empty defaults survive only on instances created
 * directly. A missing number key gives 0, a missing string key gives an empty string and a missing
 * flag gives false.
 */
package com.ralmevan.projectz.Model;

import android.content.Context;

import com.ralmevan.projectz.R;

import java.io.Serializable;

import org.json.JSONObject;

public class ActivityData implements Serializable{
    public int activityId = -1;
    public int userId = -1;
    public int eventId = -1;
    public String eventType = "";
    public boolean displayed = false;
    public String createdAt = "";
    public String updatedAt = "";
    public String action = "";
    public String message = "";
    public String entryDate = "";

    // populate object from json
    public static ActivityData fromJson(JSONObject json) {
        ActivityData activityData = new ActivityData();
        // optInt returns 0 for an absent or non-numeric value, so after parsing a missing id shows
        // as 0 rather than -1.
        activityData.activityId = json.optInt("id");
        activityData.userId = json.optInt("user_id");
        activityData.eventId = json.optInt("event_id");
        activityData.eventType = json.optString("event_type");
        activityData.displayed = json.optBoolean("is_displayed");
        activityData.createdAt = json.optString("created_at");
        activityData.updatedAt = json.optString("updated_at");
        activityData.action = json.optString("action");
        activityData.message = json.optString("message");
        activityData.entryDate = json.optString("entry_date");
        return activityData;
    }

    public String getTitle(Context context) {
        String title = "";
        if(context == null) {
            return title;
        }

        // The comparison ignores case, so "DiaryEntry" and "diaryentry" both pick the diary entry
        // title. Any other type, including an empty one, falls back to the default title.
        if (eventType.toLowerCase().equals("challenge")) {
            title = context.getString(R.string.activity_challenge_update_title);
        } else if (eventType.toLowerCase().equals("screening")) {
            title = context.getString(R.string.activity_screening_update_title);
        } else if (eventType.toLowerCase().equals("diaryentry")) {
            title = context.getString(R.string.activity_diary_entry_update_title);
        } else {
            title = context.getString(R.string.activity_default_update_title);
        }

        return title;
    }

}

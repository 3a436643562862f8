package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Screening implements Serializable {
    public int screeningId = -1;
    public String title = "";

    // Note: percentComplete and nextGroupId are read from the second json object,
    //       not from the screening itself.
    public double percentComplete = 0.0;
    public int nextGroupId = 0;

    // populate object from json
    public static Screening fromJson(JSONObject json1, JSONObject json2) {
        Screening screening = null;
        if (json1 != null && json2 != null) {
            screening = new Screening();
            screening.screeningId = json1.optInt("id");
            screening.title = json1.optString("title");
            screening.nextGroupId = json2.optInt("next_group_id");
            JSONObject progressJson = json2.optJSONObject("progress");
            if (progressJson != null) {
                screening.percentComplete = progressJson.optDouble("percent_complete");
            }
        }
        return screening;
    }
}

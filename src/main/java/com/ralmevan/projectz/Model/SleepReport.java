package com.ralmevan.projectz.Model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report of a finished screening: a summary, the longer insights text and the recommendations.
 */
public class SleepReport implements Serializable {
    public String title = "";
    public String summary = "";
    public String insights = "";
    public ArrayList<Recommendation> recommendations = new ArrayList<>();

    /**
     * Returns null for a null screening, so callers can tell "no report" apart.
     */
    public static SleepReport fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SleepReport report = new SleepReport();
        // A missing key gives an empty string, so the defaults above are replaced by "".
        report.title = json.optString("title");
        report.summary = json.optString("summary");
        report.insights = json.optString("insights");
        // A missing or non-array recommendations key leaves the list empty.
        JSONArray array = json.optJSONArray("recommendations");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    // An element that is not an object is logged and skipped, so the list can be
                    // shorter than the array.
                    report.recommendations.add(Recommendation.fromJson(array.getJSONObject(i)));
                } catch (JSONException e) {// not expected
                    Log.d("SleepReport", e.getMessage());
                }
            }
        }
        return report;
    }
}

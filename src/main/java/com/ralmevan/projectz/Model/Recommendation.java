/*
 * Holds one recommendation read from JSON, with its content in raw and sanitized form and the type
 * and id of the item it recommends.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Recommendation implements Serializable {
    public String content = "";
    public String sanitizedContent;
    public String recommendableType = "";
    public int recommendableId = -1;

    // populate object from json
    public static Recommendation fromJson(JSONObject json) {
        Recommendation recommendation = new Recommendation();
        recommendation.content = json.optString("content");
        // sanitizedContent has no initializer, but optString returns a string for an absent key,
        // so the field is non-null after fromJson.
        recommendation.sanitizedContent = json.optString("content_sanitized");
        recommendation.recommendableType = json.optString("recommendable_type");
        recommendation.recommendableId = json.optInt("recommendable_id");
        return  recommendation;
    }
}

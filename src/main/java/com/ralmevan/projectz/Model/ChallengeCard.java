/*
 * Reads a challenge card's completion limit and its list of prerequisites from JSON, building each
 * list element with Prerequisite.fromJson.
 */
package com.ralmevan.projectz.Model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeCard implements Serializable {
    public int completionLimit = 0;
    public ArrayList<Prerequisite> prerequisites = new ArrayList<>();;

    // populate object from json
    public static ChallengeCard fromJson(JSONObject json) {
        ChallengeCard challengeCard = new ChallengeCard();
        // An absent completion_limit reads as 0.
        challengeCard.completionLimit = json.optInt("completion_limit");
        JSONArray array = json.optJSONArray("prerequisites");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not objects are logged and skipped. Otherwise the order
                // follows the array, and a missing array leaves the list empty.
                try {
                    JSONObject prerequisiteJson = array.getJSONObject(i);
                    Prerequisite p = Prerequisite.fromJson(prerequisiteJson);
                    challengeCard.prerequisites.add(p);
                } catch (JSONException e) {// not expected
                    Log.d("ChallengeCard", e.getMessage());
                }
            }
        }
        return challengeCard;
    }
}

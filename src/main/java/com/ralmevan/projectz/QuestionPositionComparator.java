/*
 * Sorts question JSON objects ascending by "position"; a question without a position counts as 0,
 * so it sorts first.
 */
package com.ralmevan.projectz;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * Orders screening questions by their "position".
 */
class QuestionPositionComparator implements Comparator<JSONObject> {
    @Override
    public int compare(JSONObject q1, JSONObject q2) {
        return Integer.compare(q1.optInt("position"), q2.optInt("position"));
    }
}

/*
 * Holds one screening answer option, with its text, value and position, read from JSON. An absent
 * position reads as 0, replacing the -1 default.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class ScreeningAnswer implements Serializable {
    public String content = "";
    public String value = "";
    public int position = -1;

    // populate object from json
    public static ScreeningAnswer fromJson(JSONObject json) {
        ScreeningAnswer answer = new ScreeningAnswer();
        answer.content = json.optString("content");
        answer.value = json.optString("value");
        answer.position = json.optInt("position");
        return answer;
    }

}

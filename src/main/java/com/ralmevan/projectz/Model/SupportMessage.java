/*
 * Builds a support message from a JSON object with opt getters, so a missing admin flag reads as
 * false and missing time or content reads as an empty string.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class SupportMessage implements Serializable {
    public boolean fromAdmin = false;
    public String sentAt = "";
    public String content = "";

    // populate object from json
    public static SupportMessage fromJson(JSONObject json) {
        SupportMessage message = new SupportMessage();
        message.fromAdmin = json.optBoolean("from_admin");
        message.sentAt = json.optString("sent_at");
        message.content = json.optString("content");
        return message;
    }
}

/*
 * Holds one time zone as the server lists it, with a name and a UTC offset, and builds it from a
 * JSON object.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class TimeZoneInfo implements Serializable {
    public String name = "";
    /**
     * Offset from UTC in seconds.
     */
    public int utcOffset = 0;

    // populate object from json
    public static TimeZoneInfo fromJson(JSONObject json) {
        TimeZoneInfo info = new TimeZoneInfo();
        // Missing keys do not throw; the name and offset keep their default values.
        info.name = json.optString("name");
        info.utcOffset = json.optInt("utc_offset");
        return info;
    }
}

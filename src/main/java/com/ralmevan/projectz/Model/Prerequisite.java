/*
 * Holds one prerequisite link read from JSON: a requirer and a requirable, each given by an id and
 * a type. Absent ids read as 0 and absent types as empty strings.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Prerequisite implements Serializable {
    public int prerequisiteId = -1;
    public int requirerId = -1;
    public String requirerType = "";
    public int requirableId = -1;
    public String requirableType = "";

    // populate object from json
    public static Prerequisite fromJson(JSONObject json) {
        Prerequisite prerequisite = new Prerequisite();
        prerequisite.prerequisiteId = json.optInt("id");
        prerequisite.requirerId = json.optInt("requirer_id");
        prerequisite.requirerType = json.optString("requirer_type");
        prerequisite.requirableId = json.optInt("requirable_id");
        prerequisite.requirableType = json.optString("requirable_type");
        return prerequisite;
    }
}

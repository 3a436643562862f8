package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Therapy implements Serializable {
    public int id = -1;
    public String name = "";
    public String description = "";
    public int position = 0;
    public String imageUrl = "";

    // populate object from json
    public static Therapy fromJson(JSONObject json) {
        Therapy therapy = new Therapy();
        // A missing id gives 0, not the -1 default above, so -1 marks only a Therapy that was
        // never parsed.
        therapy.id = json.optInt("id");
        therapy.name = json.optString("name");
        therapy.description = json.optString("description");
        // A missing position gives 0, sorting the therapy first.
        therapy.position = json.optInt("position");
        therapy.imageUrl = json.optString("image_url");
        return therapy;
    }

    /**
     * URL of the therapy's SVG icon; its last path segment names the cached copy.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}

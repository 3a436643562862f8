/*
 * Holds one article as read from JSON; Challenge.fromJson builds one from the article inside
 * related_content. fromJson replaces every field, so a missing quiz_id leaves quizId at 0, not -1.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Article implements Serializable {
    public int articleId = -1;
    public String title = "";
    public String byline = "";
    public String category = "";
    public String subcategory = "";
    public String content = "";
    public Boolean active = false;
    public String handle = "";
    public int quizId = -1;

    // populate object from json
    public static Article fromJson(JSONObject json) {
        Article article = new Article();
        article.articleId = json.optInt("id");
        article.title = json.optString("title");
        article.byline = json.optString("byline");
        article.category = json.optString("category");
        article.subcategory = json.optString("subcategory");
        article.content = json.optString("content");
        // An absent is_active leaves active false.
        article.active = json.optBoolean("is_active");
        article.handle = json.optString("handle");
        article.quizId = json.optInt("quiz_id");
        return article;
    }
}

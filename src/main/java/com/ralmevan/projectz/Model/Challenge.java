/*
 * Holds a challenge parsed from JSON, with its nested card, the kind of user input it asks for,
 * and any related article and questions. fromJson passes the nested objects to ChallengeCard,
 * Article and Question, skips question elements that fail to parse and sorts the rest with
 * QuestionComparator. The static strings list status values and the user_input keys that fromJson
 * looks for.
 */
package com.ralmevan.projectz.Model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Challenge implements Serializable {
    /**
     * These are static but not final, so any code can reassign the shared values.
     */
    public static String statusAllocated = "allocated";
    public static String statusAvailable = "available";
    public static String statusAccepted = "accepted";
    public static String statusSubmitted = "submitted";
    public static String statusVerified = "verified";
    public static String statusAwarded = "awarded";
    public static String statusDone = "done";
    // Status of a card built from a task without a full challenge
    public static String DEFAULT_STATUS = statusAvailable;

    public static String keyWakeTime = "wake_time";
    public static String keyStillTired = "still_tired";

    public int challengeId = -1;
    public int challengeCardId = -1;
    public String title = "";
    public String content = "";
    public String contentWhyDoIt = "";
    public int points = 0;
    public int therapyId = -1;
    public String status = "";
    public ChallengeCard challengeCard = null;
    /**
     * Stays empty when there is no user_input object or it has neither known key; otherwise it
     * holds keyWakeTime or keyStillTired.
     */
    public String userInputKey = "";
    public String placeholder = "";
    public Boolean precedingMinimumDuration = false;
    public Article article = null;
    public ArrayList<Question> questions = new ArrayList<>();
    public int remainingMinimumDuration = 0;
    /**
     * fromJson does not fill label, summary, notes or therapyName: the first three stay null and
     * therapyName stays empty.
     */
    public String label;
    public String summary;
    public String notes;
    // The YMZ task and assignment the challenge belongs to; answers are sent with these
    public String taskId;
    public String assignmentId;
    public String therapyName = "";
    // populate object from json
    public static Challenge fromJson(JSONObject json) {
        Challenge challenge = new Challenge();
        challenge.challengeId = json.optInt("id");
        challenge.challengeCardId = json.optInt("challenge_card_id");
        challenge.title = json.optString("title");
        challenge.content = json.optString("content");
        challenge.contentWhyDoIt = json.optString("content_why_do_it");
        challenge.points = json.optInt("points");
        challenge.therapyId = json.optInt("therapy_id");
        challenge.status = json.optString("status");

        // Without a challenge_card object the field stays null, so callers must check it.
        JSONObject jsonObject = json.optJSONObject("challenge_card");
        if (jsonObject != null) {
            challenge.challengeCard = ChallengeCard.fromJson(jsonObject);
        }

        JSONObject input = json.optJSONObject("user_input");

        if (input != null) {
            // When both keys are present, the still_tired check runs second and wins.
            if (input.has(Challenge.keyWakeTime)) {
                challenge.userInputKey = Challenge.keyWakeTime;
            }
            if (input.has(Challenge.keyStillTired)) {
                challenge.userInputKey = Challenge.keyStillTired;
            }
        }

        challenge.precedingMinimumDuration = json.optBoolean("preceeding_minimum_duration");

        JSONObject relatedContent = json.optJSONObject("related_content");
        if (relatedContent != null) {
            JSONObject jsonObject2 = relatedContent.optJSONObject("article");
            if (jsonObject2 != null) {
                challenge.article = Article.fromJson(jsonObject2);
            }

            JSONArray array = relatedContent.optJSONArray("questions");
            if (array != null) {
                // A failing element is logged and skipped, so the list can be shorter than the
                // array.
                for (int j = 0; j < array.length(); j++) {
                    try {
                        JSONObject questionJson = array.getJSONObject(j);
                        Question q = Question.fromJson(questionJson);
                        challenge.questions.add(q);
                    } catch (JSONException e) {// not expected
                        Log.d("Challenge", e.getMessage());
                    }

                }
                // Sorting happens only when a questions array exists; otherwise the list stays
                // empty.
                Collections.sort(challenge.questions, new QuestionComparator());
            }
        }

        challenge.remainingMinimumDuration = json.optInt("remaining_minimum_duration");
        // isNull is true both for a missing key and for JSON null, so either case leaves taskId
        // null instead of a string.
        challenge.taskId = json.isNull("task_id") ? null : json.optString("task_id", null);
        challenge.assignmentId = json.isNull("assignment_id") ? null : json.optString("assignment_id", null);
        return challenge;
    }
}

/*
 * Holds one question with its answers, built by Challenge.fromJson for each element of the
 * questions array in related_content. fromJson is package-private, so only classes in this package
 * call it. Answers that fail to parse are logged and skipped, and the rest are sorted with
 * AnswerComparator.
 */
package com.ralmevan.projectz.Model;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question implements Serializable {
    public int questionnaireId = -1;
    public String content = "";
    public int position = 0;
    public ArrayList<Answer> answers = new ArrayList<>();;

    // populate object from json
    static Question fromJson(JSONObject json) {
        Question question = new Question();
        // An absent questionnaire_id reads as 0, not -1.
        question.questionnaireId = json.optInt("questionnaire_id");
        question.content = json.optString("content");
        question.position = json.optInt("position");
        JSONArray answerArray = json.optJSONArray("answers");
        if (answerArray != null) {
            for (int i = 0; i < answerArray.length(); i++) {
                try {
                    JSONObject answerJson = answerArray.getJSONObject(i);
                    Answer a = Answer.fromJson(answerJson);
                    question.answers.add(a);
                } catch (JSONException e) {// not expected
                    Log.d("Question", e.getMessage());
                }
            }
        }
        // The sort runs even when the answers array is absent, on an empty list.
        Collections.sort(question.answers, new AnswerComparator());
        return question;
    }
}

/*
 * Holds one answer option of a question, filled from JSON. Question.fromJson builds one for each
 * element of its answers array and then sorts the list.
 */
package com.ralmevan.projectz.Model;

import java.io.Serializable;

import org.json.JSONObject;

public class Answer implements Serializable {
    public int answerId = -1;
    public int questionId = -1;
    public String content = "";
    public int position = 0;
    public int pointValue = 0;
    public Boolean correctAnswer = false;

    // populate object from json
    public static Answer fromJson(JSONObject json) {
        Answer answer = new Answer();
        answer.answerId = json.optInt("id");
        answer.questionId = json.optInt("question_id");
        answer.content = json.optString("content");
        answer.position = json.optInt("position");
        answer.pointValue = json.optInt("point_value");
        // An absent or non-boolean value gives false.
        answer.correctAnswer = json.optBoolean("is_correct_answer");
        return answer;
    }
}

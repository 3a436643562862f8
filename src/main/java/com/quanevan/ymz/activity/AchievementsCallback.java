/*
 * Handles the achievements reply for the main screen and, only when the shared result helper
 * returns true, shows the user's earned points in the activity's score label.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.AchievementsResponse;

// Callback class for achievements and user score
class AchievementsCallback implements ResponseListener<AchievementsResponse> {
    AchievementsCallback(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onResult(AchievementsResponse response, Exception e) {
        // The helper's boolean alone decides whether the label changes; on false this method does
        // nothing more.
        boolean success = ResponseHelper.showResultToast(activity, response, e, "获取用户信息");
        if (success) {
            // The points value is turned into a string before it is set on the text view.
            String score = String.valueOf(response.earnedPoints);
            activity.scoreText.setText(score);
        }
    }
}

/*
 * Shows the user's flower count and a star total on the record screen from an education-stats
 * reply, adding up totalScore over every score entry.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SEduStatResponse;
import com.quanevan.service.media.model.SScoreStat;

/**
 * 播放界面：显示小红花数和总分
 * activity:UserRecordActivity
 */
class EduStatCallback implements ResponseListener<SEduStatResponse> {

    final UserRecordActivity activity;

    EduStatCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SEduStatResponse response, Exception e) {
        // A null reply or any exception leaves both counters showing their previous text.
        if (response != null && e == null) {
            activity.flowerCounts.setText("" + response.flowerStat.flower);
            int starCounts = 0;
            // Example: entries with totals 3, 5 and 2 show 10; an empty list shows 0.
            for (SScoreStat s : response.scoreStat) {
                starCounts += s.totalScore;
            }
            activity.starCounts.setText("" + starCounts);
        }
    }
}

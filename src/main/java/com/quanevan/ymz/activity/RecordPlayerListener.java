/*
 * Player listener for the record screen. Each time it is asked whether it is active, it resets the
 * press effect on the listen-review button and answers false. Expiry and status changes are
 * ignored.
 */
package com.quanevan.ymz.activity;

import com.quanevan.ymz.model.bookview.ePlayerStatus;
import com.quanevan.ymz.model.review.PlayerListener;
import com.quanevan.ymz.tools.ViewPressEffect;

/**
 * 播放界面：listener
 * activity:UserRecordActivity
 */
class RecordPlayerListener implements PlayerListener {

    final UserRecordActivity activity;

    RecordPlayerListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isActive() {
        ViewPressEffect.resetEffect(activity.listenReviewBtn);
        return false;

    }

    @Override
    public void expire() {

    }

    @Override
    public void onStatusChanged(int status, ePlayerStatus playerStatus) {

    }

}

/*
 * Handles the reward-flower reply on the record screen: when ResponseHelper reports success, it
 * shows the recording's and the user's new flower counts and sets result code 2577.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.LikeShareResponse;

/**
 * 录音界面：喜欢回调
 * activity:UserRecordActivity
 */
class LikeShareCallback implements ResponseListener<LikeShareResponse> {

    final UserRecordActivity activity;

    LikeShareCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LikeShareResponse response, Exception ex) {
        if(ResponseHelper.showResultToast(activity, response, ex, "奖励小红花")) {
            activity.recordFlowerCount.setText(response.mediaFlower);
            activity.flowerCounts.setText(response.userFlower);
            // This code differs from the 2576 that the delete paths set.
            activity.setResult(2577);
        }
    }
}

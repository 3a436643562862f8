/*
 * Handles the review upload reply on the record screen. Success stores a new review holding the
 * uploaded file URL, dispatches a REVIEW_UPLOADED event with it and enables the listen-review
 * button. Either way a short toast reports the outcome.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SElmReview;
import com.quanevan.service.media.model.UploadInfoResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

/**
 * 播放界面：上传点评
 * activity:UserRecordActivity
 */
class UploadReviewCallback implements ResponseListener<UploadInfoResponse> {

    final UserRecordActivity activity;

    UploadReviewCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UploadInfoResponse response, Exception e) {
        // Starts as the failure text, so an error or an unsuccessful reply falls through to it.
        String text = "上传点评失败";
        if (e == null && response.isSucess()) {
            text = "上传点评成功";
            SElmReview review = new SElmReview();
            review.reviewContent = response.uploadInfo.fileurl;
            activity.review = review;
            AppGlobals.globalVars.statistics.dispatch(Events.REVIEW_UPLOADED, review);

            // The listen-review button becomes clickable only after a review exists to play.
            activity.listenReviewBtn.setCanClickAble(true);
        }
        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();

    }
}

/*
 * Stores a review result on the selected assignment row and redraws the list.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.media.model.SElmReview;
import com.quanevan.ymz.model.MessageListener;

class ReviewResultListener implements MessageListener {
    final AssignmentRecordsActivity activity;

    ReviewResultListener(AssignmentRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int command, Object data) {
        // The command is ignored, and data must be an SElmReview; selectedItem must be set before
        // this message arrives.
        activity.selectedItem.element.review = (SElmReview) data;

        // A refresh makes the list show the new review.
        activity.adapter.refresh();
    }
}

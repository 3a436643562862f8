/*
 * Stores a received SElmReview on the detail screen's selected element, then dispatches
 * HOMEWORK_UPDATED with that element, the event HomeworkStatusFragment subscribes to for
 * reloading.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.service.media.model.SElmReview;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageListener;

class ReviewSaveListener implements MessageListener {
    final GroupHomeworkDetailActivity activity;


    ReviewSaveListener(GroupHomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int nMsg, Object value) {
        // The value must be an SElmReview and selectedItem must be set, or this line throws.
        activity.selectedItem.element.review = (SElmReview) value;
        // 广播点评已更新的作品
        AppGlobals.globalVars.statistics.dispatch(Events.HOMEWORK_UPDATED, activity.selectedItem.element);
    }
}

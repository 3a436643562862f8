/*
 * Receives today's assignment and refreshes ChallengeActivity with it. It copies the elements into
 * the activity's list and counts the finished tasks. It finds the position of the element to keep
 * selected by matching task id, then passes the assignment and that position to the pager and
 * fills the total and finished counters. Nothing in the activity changes when showResultToast
 * returns false.
 */
package com.quanevan.ymz.ui.diagnose;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.social.model.AssignmentResponse;

class AssignmentLoadCallback implements ResponseListener<AssignmentResponse> {

    final ChallengeActivity activity;

    /**
     * The element whose card should stay selected after the reload; null selects the first card.
     */
    final SElement element;

    AssignmentLoadCallback(ChallengeActivity activity, SElement element){
        this.activity = activity ;
        this.element = element ;
    }

    @Override
    public void onResult(AssignmentResponse homeResp, Exception e) {
        if (ResponseHelper.showResultToast(activity, homeResp, e, "获取治疗卡")) {
            // Cleared before refilling, so a reload replaces the list instead of appending to it.
            activity.elements.clear();
            int selected = 0 ;
            int totalfinish = 0 ;
            for (int j = 0; j < homeResp.assignment.elements.size(); j++) {
                SElement selectedElement = homeResp.assignment.elements.get(j);
                activity.elements.add(selectedElement);
                if (selectedElement.task.isDone()) {
                    totalfinish++ ;
                }
                // For example, a match on the third entry sets selected to 2. With no match it
                // stays 0, and if several entries match, the last one wins.
                if (element != null) {
                    if (element.task.taskId.equals(selectedElement.task.taskId)) {
                        selected = j;
                    }
                }
            }

            activity.assignment = homeResp.assignment;
            activity.pager.setAssignment(activity.assignment, selected);

            // For example, 5 elements with 2 done show "5" and "2".
            activity.totalCardView.setText(activity.elements.size() + "");
            activity.finishCardView.setText(totalfinish + "");
        }
    }
}

/*
 * Turns the assignments response for HomeworkStatusFragment into a list for a ListCallback: on
 * success each SAssignment becomes an AssignmentItem and the list is sorted by completion ratio,
 * highest first; on failure the callback gets a null list and a ServiceResult built from the
 * response and the exception.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

import java.util.ArrayList;
import java.util.Collections;

class AssignmentsCallback implements ResponseListener<AssignmentsResponse> {
    final HomeworkStatusFragment owner;
    final ListCallback callback;

    AssignmentsCallback(HomeworkStatusFragment owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onResult(AssignmentsResponse resp, Exception e) {
        // Only the helper's boolean picks the branch; the owner fragment and the action label are
        // handed to it for its result toast.
        boolean success = ResponseHelper.showResultToast(this.owner, resp, e, "获取作业");
        if (success) {
            ArrayList<HomeworkStatusFragment.AssignmentItem> items = new ArrayList<>();
            // A null assignments array still counts as success and sends an empty list rather than
            // null.
            if (resp.assignments != null) {
                for (SAssignment assignment : resp.assignments) {
                    items.add(new HomeworkStatusFragment.AssignmentItem(assignment));
                }
                Collections.sort(items, new RatioComparator(this));//前端按完成率排序
            }
            this.callback.onResult(items, null);
        } else {
            this.callback.onResult(null, new ServiceResult(resp, e));
        }
    }
}

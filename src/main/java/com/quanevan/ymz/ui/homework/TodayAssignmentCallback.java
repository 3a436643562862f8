package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.AssignmentResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

/**
 * Loads today's assignment into dailyTask, then builds the cells.
 */
class TodayAssignmentCallback implements ResponseListener<AssignmentResponse> {
    final HomeworkPanel owner;
    final ListCallback callback;

    TodayAssignmentCallback(HomeworkPanel owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(AssignmentResponse resp, Exception exp) {
        // Shows a toast for the result and returns whether the request succeeded.
        boolean succeeded = ResponseHelper.showResultToast(this.owner.getActivity(), resp, exp, "加载今日任务");
        if (succeeded) {
            // Cleared first so returning to today does not add the same tasks again.
            this.owner.dailyTask.clear();
            // An assignment may be absent; the cells are then built from the empty dailyTask.
            if (resp.assignment != null) {
                this.owner.dailyTask.addAssignment(resp.assignment);
            }

            this.owner.fillCells(this.owner.dailyTask);
            this.callback.onResult(this.owner.cells, null);
            // The action button is enabled only when there is at least one task.
            owner.actionButton.setEnabled(owner.dailyTask.getTaskCount() > 0);
        } else {
            this.callback.onResult(null, new ServiceResult(resp, exp));
            // On failure the callback gets null cells and the error, and the button is disabled.
            owner.actionButton.setEnabled(false);
        }
    }
}

/*
 * Turns an assignment-records response into a flat list of ElementDetail rows for a paged list.
 * Each element inside each record becomes one row, and the row copies the record's user, dates and
 * workcell title. Failures go to the same ListCallback as a ServiceResult, with a null list.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SElement;
import com.quanevan.service.social.model.AssignmentRecordsResponse;
import com.quanevan.service.social.model.SAssignmentRecord;
import com.quanevan.ymz.model.ElementDetail;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

import java.util.ArrayList;
import java.util.List;

class AssignmentRecordsCallback implements ResponseListener<AssignmentRecordsResponse> {
    final AssignmentRecordsActivity activity;
    final ListCallback callback;

    AssignmentRecordsCallback(AssignmentRecordsActivity activity, ListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(AssignmentRecordsResponse assignmentRecordsResponse, Exception e) {

        // The rows are built only when showResultToast returns true; otherwise the else branch
        // reports the failure.
        if (ResponseHelper.showResultToast(activity, assignmentRecordsResponse, e, "获取作业")) {
            // With null assignmentRecords this list stays empty, so the callback gets an empty
            // list rather than null.
            List<ElementDetail> elementWrapps = new ArrayList<ElementDetail>();
            if (assignmentRecordsResponse.assignmentRecords != null) {
                for (SAssignmentRecord record : assignmentRecordsResponse.assignmentRecords) {
                    // A record with 3 elements yields 3 rows that share the same user, startDate,
                    // endDate and workcellTitle.
                    for (SElement element : record.elements) {
                        ElementDetail w = new ElementDetail();
                        w.user = record.user;
                        w.element = element;
                        // The record fields go into generic slots: startDate into title, endDate
                        // into subtitle, and workcellTitle into url.
                        w.title = record.startDate;
                        w.subtitle = record.endDate;
                        w.url = record.workcellTitle;
                        elementWrapps.add(w);
                    }
                }
            }
            callback.onResult(elementWrapps, null);
        } else {
            // The ServiceResult carries both the response and the exception, so the caller sees
            // whichever one is set.
            callback.onResult(null, new ServiceResult(assignmentRecordsResponse, e));
        }
    }
}

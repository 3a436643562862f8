/*
 * Turns the server's reply listing assignments on one date into calendar rows for
 * GroupHomeworkCalendarFragment. It sorts the rows by progress and hands them to the list
 * controller's callback.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.service.social.model.SAssignment;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

import java.util.ArrayList;
import java.util.Collections;

class AssignmentsLoadCallback implements ResponseListener<AssignmentsResponse>
{
    final GroupHomeworkCalendarFragment fragment;
    final ListCallback callback;

    AssignmentsLoadCallback(GroupHomeworkCalendarFragment fragmentIn, ListCallback callbackIn) {
        fragment = fragmentIn;
        callback = callbackIn;
    }

    @Override
    public void onResult(AssignmentsResponse assignmentsResponse, Exception e)
    {
        // showResultToast decides success and shows its own toast. On failure the callback gets
        // null rows and a ServiceResult wrapping the response and exception.
        if (ResponseHelper.showResultToast(fragment.getActivity(), assignmentsResponse, e, "获取数据")) {
            ArrayList<GroupHomeworkCalendarFragment.CalendarAssignmentItem> items = new ArrayList<>();
            // A null assignments list yields an empty row list, not a null one.
            if (assignmentsResponse.assignments != null) {
                for (SAssignment assignment : assignmentsResponse.assignments) {
                    items.add(new GroupHomeworkCalendarFragment.CalendarAssignmentItem(assignment));
                }
            }
            // Rows are ordered by finished/total, highest first, so 3/4 (0.75) precedes 1/4
            // (0.25). A row with no elements gives 0/0 = NaN and sorts ahead of all others.
            Collections.sort(items, new ProgressComparator(this));
            callback.onResult(items, null);
        }
        else {
            callback.onResult(null, new ServiceResult(assignmentsResponse, e));
        }
    }

}

/*
 * Turns an assignments service response into a list of GroupHomeworkStatusFragment.AssignmentItem,
 * sorted by AssignmentRatioComparator, and hands it to the list callback. On failure it passes
 * null items and a ServiceResult built from the response and the exception instead.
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
import java.util.List;

class GroupAssignmentsCallback implements ResponseListener<AssignmentsResponse> {
    final GroupHomeworkStatusFragment owner;
    final ListCallback callback;

    GroupAssignmentsCallback(GroupHomeworkStatusFragment owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(AssignmentsResponse resp, Exception e) {
        // A true result is the success path, where resp is dereferenced; otherwise the callback
        // still runs once, with no items.
        if (ResponseHelper.showResultToast(owner.getActivity(), resp, e, "获取任务")) {
            // 转换为显示数据格式
            List<GroupHomeworkStatusFragment.AssignmentItem> items = new ArrayList<>();
            // A null assignments array yields an empty list rather than an error.
            if (resp.assignments != null) {
                for (SAssignment a : resp.assignments) {
                    items.add(new GroupHomeworkStatusFragment.AssignmentItem(a));
                }
            }
            // 根据完成比率排序
            Collections.sort(items, new AssignmentRatioComparator(this));
            callback.onResult(items, null);
        } else {
            callback.onResult(null, new ServiceResult(resp, e));
        }
    }
}

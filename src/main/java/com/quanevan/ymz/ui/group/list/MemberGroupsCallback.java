/*
 * Delivers a groups response for a non-admin user to the list callback: the groups array on
 * success, or null plus a ServiceResult wrapping the response and the exception otherwise.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GroupsResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class MemberGroupsCallback implements ResponseListener<GroupsResponse> {
    final ClassGroupSource source;
    final ListCallback callback;

    MemberGroupsCallback(ClassGroupSource source, ListCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onResult(GroupsResponse resp, Exception e) {
        // Success is decided by ResponseHelper.showResultToast with the source's activity, the
        // same rule AdminGroupsCallback uses.
        if (ResponseHelper.showResultToast(source.activity, resp, e, "获取班级")) {
            callback.onResult(resp.groups, null);
        } else {
            callback.onResult(null, new ServiceResult(resp, e));
        }
    }
}

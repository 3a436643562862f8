/*
 * Receives the result of a member removal. After ResponseHelper shows its toast, a success reloads
 * GroupMemberList from the start so the removed member disappears.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class RemoveMemberCallback implements ResponseListener<ServiceResponse> {

    final RemoveMemberConfirmListener parent;

    RemoveMemberCallback(RemoveMemberConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse response, Exception exception) {
        // On failure the list is left as it was.
        if (ResponseHelper.showResultToast(parent.owner.activity, response, exception, "删除学员", true)) {
            parent.owner.listHelper.reload();
        }
    }
}

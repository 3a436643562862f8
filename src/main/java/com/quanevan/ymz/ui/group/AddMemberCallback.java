/*
 * Last step of adding a new student: once the group add request returns, it closes the loading
 * dialog and, if the toast helper reports success, refreshes the member list.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class AddMemberCallback implements ResponseListener<ServiceResponse> {
    final CreateAccountCallback parent;

    AddMemberCallback(CreateAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse r, Exception e) {
        // The dialog is dismissed before the result check, so it closes on failure too.
        parent.parent.activity.loadingDialog.dismiss();
        if (ResponseHelper.showResultToast(parent.parent.activity, r, e, "添加学员", true)) {
            parent.parent.activity.memberList.refresh();
        }
    }
}

/*
 * Reports the result of adding an existing user to the group: it closes the loading dialog and
 * refreshes the member list when the toast helper reports success.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class AddStudentCallback implements ResponseListener<ServiceResponse> {
    final AddStudentConfirmListener parent;

    AddStudentCallback(AddStudentConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse r, Exception e) {
        // The dialog is dismissed first, so it closes whatever the outcome.
        parent.activity.loadingDialog.dismiss();
        if (ResponseHelper.showResultToast(parent.activity, r, e, "添加学员", true)) {
            parent.activity.memberList.refresh();
        }
    }
}

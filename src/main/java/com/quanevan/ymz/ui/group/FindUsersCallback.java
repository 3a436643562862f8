package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.FindUsersResponse;

/**
 * Handles the lookup result: an existing user leads to the add confirm, no users leads to the
 * create dialog.
 */
class FindUsersCallback implements ResponseListener<FindUsersResponse> {
    final MobileSearchListener parent;
    final String mobile;

    FindUsersCallback(MobileSearchListener parent, String mobile) {
        this.parent = parent;
        this.mobile = mobile;
    }

    @Override
    public void onResult(FindUsersResponse r, Exception e) {
        // Dismissed first so the spinner closes on both success and failure.
        parent.activity.loadingDialog.dismiss();
        if(ResponseHelper.showResultToast(parent.activity, r, e, "添加学员")) {
            // A null or empty list means no match, so the typed mobile is offered for a new
            // account instead.
            if (r.users != null && r.users.size() > 0) {
                // Only the first match is used.
                parent.activity.showAddStudentConfirm(r.users.get(0));
            } else {
                parent.activity.showCreateStudentDialog(mobile);
            }
        }
    }
}

/*
 * Finishes adding members to an existing group: it closes the loading dialog and, on success,
 * returns result code 161 and closes AddUsersActivity. On failure it shows the server message or
 * the exception text.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;

class MembersAddedCallback implements ResponseListener<ServiceResponse> {
    final AddUsersActivity activity;

    MembersAddedCallback(AddUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        activity.loadingDialog.dismiss();

        if (e == null && response.isSucess()) {
            activity.showToast("添加成员成功");
            // GroupInfoResultListener reloads the member list when it sees 161.
            activity.setResult(161);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            activity.showToast(response != null ? response.message : e.getMessage());
        }
    }
}

/*
 * Runs after account registration. On success it chains the group add request, and on failure it
 * ends the flow by closing the loading dialog.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;

class CreateAccountCallback implements ResponseListener<AuthResponse> {
    final AddMemberListener parent;

    CreateAccountCallback(AddMemberListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(AuthResponse r, Exception e) {
        if (ResponseHelper.showResultToast(parent.activity, r, e, "创建学员")) {
            // The member is added by the raw text the user typed, which the listener keeps as
            // input, together with the group id of the hosting activity.
            CommonServiceApi.socialGroup.addUserByMobile(parent.activity.groupInfo.id, parent.input, new AddMemberCallback(this));
        } else {
            // The dialog is dismissed only here, because on success it must stay open until
            // AddMemberCallback handles the second request.
            parent.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Final step of creating a group: it closes the loading dialog and, on success, returns result
 * code 162 and closes AddUsersActivity with a slide animation. On failure it shows the server
 * message or the exception text.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;

class GroupCreatedCallback implements ResponseListener<ServiceResponse> {

    final GroupFetchedCallback parent;

    GroupCreatedCallback(GroupFetchedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        parent.activity.loadingDialog.dismiss();
        // Reached from GroupFetchedCallback after the selected users were sent to the new group.
        if (e == null && response.isSucess()) {
            parent.activity.showToast("创建群组成功");
            // The caller of AddUsersActivity gets 162 when a group was created; it gets 161 when
            // members were added.
            parent.activity.setResult(162);
            parent.activity.finish();
            parent.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            parent.activity.showToast(response != null ? response.message : e.getMessage());
        }
    }
}

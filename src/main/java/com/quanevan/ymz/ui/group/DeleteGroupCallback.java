/*
 * Handles the reply to a dissolve-group request. On success it returns a result code to the
 * caller, closes the activity, records a statistics event, plays a slide-out animation and shows a
 * confirmation toast.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

class DeleteGroupCallback implements ResponseListener<ServiceResponse> {
    final GroupDissolveConfirmListener owner;

    DeleteGroupCallback(GroupDissolveConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ServiceResponse r, Exception e) {
        // The action label is built from the activity's groupLabel, so the toast names the kind of
        // group being deleted.
        if (ResponseHelper.showResultToast(owner.activity.context, r, e, "删除" + owner.activity.groupLabel)) {
            // Result code 178 is what tells the launching screen that the group was removed.
            owner.activity.setResult(178);
            owner.activity.closeActivity();
            // The removed group's info goes along with the GROUP_REMOVED event.
            AppGlobals.globalVars.statistics.dispatch(Events.GROUP_REMOVED, owner.activity.groupInfo);
            owner.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            owner.activity.showToast("删除成功");
        }
    }
}

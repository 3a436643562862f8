/*
 * Finishes the quit flow once the server replies. It dismisses the loading dialog in every case.
 * On success it sets result code 178, closes the screen, broadcasts GROUP_REMOVED with the group,
 * slides out to the right and confirms with a toast.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

class QuitGroupCallback implements ResponseListener<ServiceResponse> {
    final QuitGroupClickListener parent;

    QuitGroupCallback(QuitGroupClickListener quitGroupClickListener) {
        parent = quitGroupClickListener;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        parent.activity.loadingDialog.dismiss();
        // showResultToast reports the outcome using the quit title as the action text; on failure,
        // the server's message is also shown when a response exists.
        if (ResponseHelper.showResultToast(parent.activity, response, e, parent.message)) {
            parent.activity.setResult(178);
            parent.activity.closeActivity();
            // the lists drop the group the user left
            AppGlobals.globalVars.statistics.dispatch(Events.GROUP_REMOVED, parent.activity.groupInfo);
            parent.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            parent.activity.showToast("退出成功");
        } else {
            if (response != null) {
                parent.activity.showToast(response.message);
            }
        }
    }
}

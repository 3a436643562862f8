/*
 * Ends a serial publish request. It first dismisses the loading dialog that
 * SerialPublishClickListener stored in the fragment. showResultToast then reports the result, and
 * the fragment is marked editable only on success.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class SerialPublishCallback implements ResponseListener<ServiceResponse> {
    final SerialPublishClickListener parent;

    SerialPublishCallback(SerialPublishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        parent.fragment.loadingDialog2.dismiss();
        if (ResponseHelper.showResultToast(parent.fragment.getActivity(), response, e, "布置系列作业", true)) {
            parent.fragment.editable = true;
        }
    }
}

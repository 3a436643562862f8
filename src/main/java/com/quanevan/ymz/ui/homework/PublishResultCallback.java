package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * Reports the assignment; once one succeeded, the assign screen tells its caller to reload.
 */
class PublishResultCallback implements ResponseListener<ServiceResponse> {
    final AssignDialogListener parent;

    PublishResultCallback(AssignDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // editable is set only when the assignment succeeded; a failure leaves it unchanged.
        if (ResponseHelper.showResultToast(parent.fragment.getActivity(), response, e, "布置作业", true)) {
            parent.fragment.editable = true;
        }
    }
}

/*
 * Handles the reply to a remove-recommendation request and reloads the recommend grid after
 * success.
 */
package com.quanevan.ymz.ui.recordshow;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class DeleteResultCallback implements ResponseListener<ServiceResponse> {
    final ConfirmDeleteListener handler;

    DeleteResultCallback(ConfirmDeleteListener confirmDeleteListener) {
        this.handler = confirmDeleteListener;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // Only a true result from showResultToast reloads. setStoryType is called with the
        // unchanged type just to trigger listHelper.reload().
        if (ResponseHelper.showResultToast(handler.handler.fragment.getActivity(), response, e, "删除推荐作品")) {
            handler.handler.fragment.setStoryType(handler.handler.fragment.storyType);
        }
    }
}

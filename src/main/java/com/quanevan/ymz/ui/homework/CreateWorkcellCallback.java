/*
 * Handles the server's answer to a workcell creation: the result toast always shows, and only a
 * success reloads the fragment's list through refresh2.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.WorkcellResponse;

/**
 * Reports the creation and reloads the list so the new workcell shows.
 */
class CreateWorkcellCallback implements ResponseListener<WorkcellResponse> {
    final HomeworkFragment fragment;

    CreateWorkcellCallback(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(WorkcellResponse response, Exception e) {
        // The boolean from showResultToast tells success, so a failed creation leaves the list as
        // it is.
        if (ResponseHelper.showResultToast(fragment.getActivity(), response, e, "创建" + fragment.typeLabel, true)) {
            fragment.refresh2();
        }
    }
}

package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.WorkcellsResponse;

/**
 * Appends a loaded page of workcells to the list.
 */
class WorkcellsLoadCallback implements ResponseListener<WorkcellsResponse> {
    final HomeworkFragment fragment;

    WorkcellsLoadCallback(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(WorkcellsResponse response, Exception e) {
        // The next page may be requested again once this one is back.
        fragment.loading = false;
        // On failure nothing is appended, and the page can be asked for again.
        if (ResponseHelper.showResultToast(fragment.getActivity(), response, e, "获取" + fragment.typeLabel)) {
            if (response.workcells != null) {
                fragment.workcells.addAll(response.workcells);
            }
            // Notified even when the page was empty, so the list redraws either way.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

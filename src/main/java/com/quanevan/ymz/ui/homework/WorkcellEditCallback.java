package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.SWorkcellArgu;
import com.quanevan.service.social.model.WorkcellResponse;

/**
 * Shows the new title in the edited row once the server accepted the change.
 */
class WorkcellEditCallback implements ResponseListener<WorkcellResponse> {
    final HomeworkFragment fragment;
    final int position;
    final SWorkcellArgu argu;

    WorkcellEditCallback(HomeworkFragment fragment, int position, SWorkcellArgu argu) {
        this.fragment = fragment;
        this.position = position;
        this.argu = argu;
    }

    @Override
    public void onResult(WorkcellResponse response, Exception e) {
        if (ResponseHelper.showResultToast(fragment.getActivity(), response, e, "修改" + fragment.typeLabel, true)) {
            // The list may have been reloaded meanwhile; the row is only patched if it is still the
            // same workcell.
            if (position < fragment.workcells.size() && argu.workcellId.equals(fragment.workcells.get(position).workcellId)) {
                fragment.workcells.get(position).title = argu.title;
            }
            // Refreshes even when the row was not patched, so the list matches its current data.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

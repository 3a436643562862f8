/*
 * Confirm-button handler that assigns a workcell to one group. It takes the workcell id from the
 * class activity's starting intent and the start date the activity holds, then sends them to
 * assignToGroup. AssignCallback reports the outcome.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ConfirmDialog;

// View click listener class for assign button
class AssignClickListener implements ConfirmDialog.ConfirmDialogListener {
    AssignClickListener(ClassActivity activity, SGroupInfo info) {
        this.activity = activity;
        this.info = info;
    }
    final ClassActivity activity;
    final SGroupInfo info;
    @Override
    public void onClick(View view) {
        SAssignArgu argu = new SAssignArgu();
        // The workcell id is read from the intent extra "workcellId" on every click, not cached.
        argu.workcellId = activity.getIntent().getStringExtra("workcellId");
        argu.startDate = activity.startDate;
        // This path sends no end date, unlike AssignDialogListener, which checks and sends both
        // dates.
        argu.endDate = null;
        CommonServiceApi.socialMessage.assignToGroup(info.id,argu,new AssignCallback(this));
    }
}

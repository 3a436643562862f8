/*
 * Handles the confirm button of the serial-assignment dialog that WorkcellAssigner opens. It
 * builds an SAssignArgu from the owner's workcell id and start date and sends it to assignToGroup
 * for the chosen group. AssignCallback then toasts the outcome.
 */
package com.quanevan.ymz.ui.select.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ConfirmDialog;

class AssignClickListener implements ConfirmDialog.ConfirmDialogListener
{
	final WorkcellAssigner owner;
	final SGroupInfo group;
	
	AssignClickListener(WorkcellAssigner owner, SGroupInfo group)
	{
		this.owner = owner;
		this.group = group;
	}
	
    @Override
    public void onClick(View view) 
    {
        SAssignArgu assignArgu = new SAssignArgu();
        assignArgu.workcellId = owner.workcellId;
        assignArgu.startDate = owner.startDate;
        // A serial assignment is sent without an end date, unlike the dated path in
        // AssignDialogListener.
        assignArgu.endDate = null;
        CommonServiceApi.socialMessage.assignToGroup(group.id, assignArgu, new AssignCallback(this));
    }
}

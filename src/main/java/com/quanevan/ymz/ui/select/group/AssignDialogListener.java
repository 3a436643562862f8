/*
 * Drives the dated-assignment dialog. Its two date buttons open system date pickers, and their
 * StartDateSetListener and EndDateSetListener write owner.startDate and owner.endDate. The confirm
 * button sends those dates with the workcell id to assignToGroup. The request goes out only when
 * the start date is strictly earlier than the end date; otherwise a toast is shown and nothing is
 * sent.
 */
package com.quanevan.ymz.ui.select.group;

import android.app.DatePickerDialog;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ActionDialog;

import java.util.Calendar;

class AssignDialogListener implements ActionDialog.ActionListener
{
	final WorkcellAssigner owner;
	final SGroupInfo group;

	AssignDialogListener(WorkcellAssigner owner, SGroupInfo group)
	{
		this.owner = owner;
		this.group = group;
	}

	@Override
	public void onStartDateClick() 
	{ 
		Calendar calendar = Calendar.getInstance(); 
		 DatePickerDialog pickerDialog = new DatePickerDialog(owner.activity, 
				 			new StartDateSetListener(this), 
				 			calendar.get(Calendar.YEAR), 
				 			calendar.get(Calendar.MONTH), 
				 			calendar.get(Calendar.DAY_OF_MONTH));
		 
		 pickerDialog.show();	
	}
	
	@Override
	public void onEndDateClick()
	{
		Calendar calendar = Calendar.getInstance(); 
		// Preselects six days ahead, the same offset SelectMyClassActivity uses for the default
		// end date.
		calendar.add(Calendar.DATE, 6);
		 
		DatePickerDialog pickerDialog = new DatePickerDialog(owner.activity, 
							new EndDateSetListener(this), 
							calendar.get(Calendar.YEAR), 
							calendar.get(Calendar.MONTH), 
							calendar.get(Calendar.DAY_OF_MONTH));
		 
		pickerDialog.show();
	}

    @Override
    public void onConfirmClick() 
    {
        SAssignArgu assignArgu = new SAssignArgu();
        assignArgu.workcellId = owner.workcellId;
        assignArgu.startDate = owner.startDate;
        assignArgu.endDate = owner.endDate;
        
        // isBeforeDate returns false for equal dates or for a string that fails to parse, so both
        // cases land in the toast branch.
        if (owner.isBeforeDate(owner.startDate, owner.endDate)) {
        		CommonServiceApi.socialMessage.assignToGroup(group.id, assignArgu, new AssignResultCallback(this));
        } else {
        		Toast.makeText(owner.activity, "无效时间参数：开始时间必须早于截止时间", Toast.LENGTH_LONG).show();
        }
    }
}

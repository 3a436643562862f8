/*
 * Receives the start date picked in the assignment dialog. A day before today is refused with a
 * toast; otherwise the date is stored in the owner and shown on the dialog's start-date line.
 */
package com.quanevan.ymz.ui.select.group;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final AssignDialogListener parent;
	
	StartDateSetListener(AssignDialogListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		String day = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
		// Adding 1 to the 0-based picker month and packing the date as year*10000+month*100+day
		// makes plain integer comparison with todayAsNumber follow date order.
		if (year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth < parent.owner.todayAsNumber()) {
			Toast.makeText(parent.owner.activity, "起始时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			parent.owner.startDate = (year + "-" + (monthOfYear + 1) + "-" + day);
			parent.owner.dialog.setStartDate("起始时间：" + parent.owner.startDate);
		}
	}
}

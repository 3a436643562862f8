/*
 * Receives the end date picked in the assignment dialog. A day before today is refused with a
 * toast; otherwise the date is stored in the owner as a year-month-day string and shown on the
 * dialog's end-date line.
 */
package com.quanevan.ymz.ui.select.group;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final AssignDialogListener parent;
	
	EndDateSetListener(AssignDialogListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth)
	{
		String day = (dayOfMonth < 10) ? "0" + dayOfMonth : "" + dayOfMonth;
		// The picker's month is 0-based, so it gets +1 before year, month and day are packed into
		// one integer that compares in date order against todayAsNumber.
		if (year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth < parent.owner.todayAsNumber()) {
			Toast.makeText(parent.owner.activity, "截止时间必须大于等于今天, 请重新设置", Toast.LENGTH_SHORT).show();
		} else {
			// Only the day is zero-padded, so the month can be one digit. isBeforeDate still
			// parses it, because SimpleDateFormat ignores the pattern-letter count when parsing
			// separated numeric fields.
			parent.owner.endDate = (year + "-" + (monthOfYear + 1) + "-" + day);
			parent.owner.dialog.setEndDate("截止时间：" + parent.owner.endDate);
		}
	}
}

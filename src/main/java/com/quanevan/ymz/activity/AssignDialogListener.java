/*
 * Drives the assignment dialog for one group. Each date button opens a DatePickerDialog whose
 * StartDateSetListener or EndDateSetListener writes the chosen date into the class activity's
 * startDate or endDate and onto the dialog. On confirm, those two fields are read back, checked
 * with isBeforeDate, and sent to assignToGroup only if the check passes. So the date listeners
 * must have run first for the sent values to reflect the user's choice.
 */
package com.quanevan.ymz.activity;

import android.app.DatePickerDialog;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ActionDialog;

import java.util.Calendar;

// Action listener class for assign dialog
class AssignDialogListener implements ActionDialog.ActionListener {
    AssignDialogListener(ClassActivity activity, SGroupInfo info) {
        this.activity = activity;
        this.info = info;
    }
    final ClassActivity activity;
    final SGroupInfo info;

    @Override
    public void onStartDateClick() {
        // The start picker opens on today's date; Calendar.MONTH is zero-based, which is what
        // DatePickerDialog expects.
        Calendar date = Calendar.getInstance();
        DatePickerDialog dialogDatePicker = new DatePickerDialog(
                activity.activity,
                new StartDateSetListener(this),
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DATE)
        );
        dialogDatePicker.show();
    }

    @Override
    public void onEndDateClick() {
        Calendar date = Calendar.getInstance();
        // The end picker opens six days ahead, and add rolls into the next month or year as
        // needed: from the 28th of a 30-day month it opens on the 4th.
        date.add(Calendar.DATE, 6);
        DatePickerDialog dialogDatePicker = new DatePickerDialog(
                activity.activity,
                new EndDateSetListener(this),
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DATE)
        );
        dialogDatePicker.show();
    }

    @Override
    public void onConfirmClick() {
        SAssignArgu argu = new SAssignArgu();
        // The argument is built before validation but is only sent on the valid branch.
        argu.workcellId = activity.getIntent().getStringExtra("workcellId");
        argu.startDate = activity.startDate;
        argu.endDate = activity.endDate;
        // isBeforeDate on the activity decides validity; when it is false, a toast explains the
        // rule and no request is made.
        boolean isValidTime = activity.isBeforeDate(activity.startDate, activity.endDate);
        if (!isValidTime) {
            String msg = "无效时间参数：开始时间必须早于截止时间";
            Toast.makeText(activity.activity, msg, Toast.LENGTH_LONG).show();
        } else {
            // AssignResultCallback reports the server's answer.
            CommonServiceApi.socialMessage.assignToGroup(info.id,argu,new AssignResultCallback(this));
        }
    }
}

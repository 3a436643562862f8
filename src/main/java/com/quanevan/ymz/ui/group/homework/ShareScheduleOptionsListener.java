/*
 * Backs the schedule dialog for one share. The two date buttons open date pickers whose listeners
 * store dates on the list page, and confirm sends an assignment with those dates. Start and end
 * dates live on GroupHomeworkListPage, so they outlive this listener and ShareRepeatClickListener
 * reads the same fields.
 */
package com.quanevan.ymz.ui.group.homework;

import android.app.DatePickerDialog;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ActionDialog;

import java.util.Calendar;

class ShareScheduleOptionsListener implements ActionDialog.ActionListener
{
    final GroupHomeworkListPage fragment;
    final SShare share;

    ShareScheduleOptionsListener(GroupHomeworkListPage fragmentIn, SShare shareIn) {
        fragment = fragmentIn;
        share = shareIn;
    }

    @Override
    public void onStartDateClick() {
        // show platform's date picker
        Calendar calendar = Calendar.getInstance();
        // The start picker opens on today's date.
        DatePickerDialog datePicker = new DatePickerDialog(fragment.getContext(), new StartDatePickedListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    @Override
    public void onEndDateClick() {
        // show platform's date picker
        Calendar calendar = Calendar.getInstance();
        // The end picker opens six days ahead, so a pick made on the 1st shows the 7th; Calendar
        // rolls over month ends.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        DatePickerDialog datePicker = new DatePickerDialog(fragment.getContext(), new EndDatePickedListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    @Override
    public void onConfirmClick()
    {
        SAssignArgu argu = new SAssignArgu();
        // The share's mediaId is the work cell being assigned.
        argu.workcellId = share.mediaId;
        argu.startDate = fragment.startDate;
        argu.endDate = fragment.endDate;

        // Sent only when isBefore accepts the pair; ShareModifyCallback reloads the list after
        // success.
        if (fragment.isBefore(fragment.startDate, fragment.endDate)) {
            CommonServiceApi.socialMessage.assignToGroup(fragment.groupInfo.id, argu, new ShareModifyCallback(this));
        }
        else {
            Toast.makeText(fragment.getContext(), "无效时间参数：开始时间必须早于截止时间", Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Drives the assign-to-class ActionDialog for one workcell. The two date handlers open
 * DatePickerDialogs, and their listeners write the chosen day into the fragment's startDate or
 * endDate. onConfirmClick reads those two fields and checks their order. Only when the order holds
 * does it send an SAssignArgu for the fragment's classId through the social message service.
 */
package com.quanevan.ymz.ui.homework;

import android.app.DatePickerDialog;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.ymz.customView.ActionDialog;

import java.util.Calendar;

class AssignDialogListener implements ActionDialog.ActionListener {
    final HomeworkFragment fragment;
    final String workcellId;

    AssignDialogListener(HomeworkFragment fragment, String workcellId) {
        this.fragment = fragment;
        this.workcellId = workcellId;
    }

    public void onStartDateClick() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new StartDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * The picker opens six days ahead, the same offset DelayedLoadRunnable uses for the default
     * endDate through formatDate(6).
     */
    public void onEndDateClick() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 6);
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(), new DeadlineDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public void onConfirmClick() {
        SAssignArgu argu = new SAssignArgu();
        argu.workcellId = workcellId;
        argu.startDate = fragment.startDate;
        argu.endDate = fragment.endDate;

        // isBeforeDate is false both for the same day and for text it cannot parse, so either case
        // shows the toast and sends nothing.
        if (!fragment.isBeforeDate(fragment.startDate, fragment.endDate)) {
            Toast.makeText(fragment.getActivity(), "无效时间参数：开始时间必须早于截止时间", Toast.LENGTH_LONG).show();
        } else {
            CommonServiceApi.socialMessage.assignToGroup(fragment.classId, argu, new PublishResultCallback(this));
        }
    }
}

/*
 * Confirm handler of the serial publish dialog. It builds an assign argument from the chosen
 * workcell name, the fragment's startDate and a null endDate, then sends it to the fragment's
 * class. The loading dialog must be stored in the fragment before the request, because
 * SerialPublishCallback dismisses it through the fragment.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.LoadingDialog;

class SerialPublishClickListener implements ConfirmDialog.ConfirmDialogListener {
    final SerialWorkcellFragment fragment;
    final String name;

    SerialPublishClickListener(SerialWorkcellFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void onClick(View v) {

        SAssignArgu argu = new SAssignArgu();
        argu.workcellId = name;
        argu.startDate = fragment.startDate;
        argu.endDate = null;
        fragment.loadingDialog2 = new LoadingDialog(fragment.getActivity());
        fragment.loadingDialog2.show();
        CommonServiceApi.socialMessage.assignToGroup(fragment.classId, argu, new SerialPublishCallback(this));
    }
}

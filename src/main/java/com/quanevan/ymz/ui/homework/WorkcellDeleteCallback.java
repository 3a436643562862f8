/*
 * Handles the response to removing a workcell. It dismisses the loading dialog it was given, then
 * refreshes the homework list on success. On failure it shows a short toast with the response
 * code, or -1 when there is no response. owner.owner reaches the HomeworkFragment through the
 * click listener that started the delete.
 */
package com.quanevan.ymz.ui.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.customView.LoadingDialog;

class WorkcellDeleteCallback implements ResponseListener<ServiceResponse> {
    final WorkcellDeleteClickListener owner;
    final LoadingDialog loadingDialog;

    WorkcellDeleteCallback(WorkcellDeleteClickListener owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(ServiceResponse t, Exception e) {
        loadingDialog.dismiss();
        // Both the response flag and the absence of an exception are required.
        if (t != null && t.isSucess() && e == null) {
            // 删除成功
            owner.owner.refresh2();

        } else {
            // 删除失败
            Toast.makeText(owner.owner.getActivity(), "删除失败 code:" + (t != null ? t.code : -1), Toast.LENGTH_SHORT).show();

        }
    }
}

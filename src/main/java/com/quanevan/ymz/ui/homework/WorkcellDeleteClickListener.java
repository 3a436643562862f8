/*
 * Confirm handler that deletes the workcell at a fixed index. It creates a loading dialog and
 * sends a remove request for that workcell's id, passing the dialog to WorkcellDeleteCallback to
 * dismiss.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.LoadingDialog;

/**
 * 作业删除确认对话框的点击响应listener
 */
class WorkcellDeleteClickListener implements ConfirmDialog.ConfirmDialogListener {
    final HomeworkFragment owner;
    final int index;

    WorkcellDeleteClickListener(HomeworkFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog loadingDialog = new LoadingDialog(owner.getActivity());
        // The index is looked up when the click happens, so workcells must still hold an entry at
        // that position then.
        CommonServiceApi.socialMessage.removeWorkcell(owner.workcells.get(index).workcellId, new WorkcellDeleteCallback(this, loadingDialog));
    }
}

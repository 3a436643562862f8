/*
 * Backs the "no" button of the delete confirmation; its click does nothing, so the workcell is
 * kept.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.customView.ConfirmDialog.ConfirmDialogListener;

class CancelClickListener implements ConfirmDialogListener {
    final HomeworkFragment fragment;

    CancelClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) { /* do nothing */ }
}

/*
 * Opens the review for one assignment row when its cell is clicked.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.model.ElementDetail;
import com.quanevan.ymz.ui.adapter.cell.AssignmentRecordCell;

class AssignmentItemClickListener implements View.OnClickListener {
    final AssignmentRecordsActivity activity;
    final AssignmentRecordCell cell;

    AssignmentItemClickListener(AssignmentRecordsActivity activity, AssignmentRecordCell cell) {
        this.activity = activity;
        this.cell = cell;
    }

    @Override
    public void onClick(View view) {
        // The record is taken from the review button's tag; a null tag or any other type fails the
        // instanceof check, and the click is ignored.
        if (cell.reviewBtn.getTag() instanceof ElementDetail) {
            activity.openRecord((ElementDetail) cell.reviewBtn.getTag());
        }
    }
}

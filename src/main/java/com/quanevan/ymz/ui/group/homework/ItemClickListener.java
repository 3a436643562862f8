package com.quanevan.ymz.ui.group.homework;

import android.view.View;

/**
 * Opens the student detail for the item tagged on the detail button.
 */
class ItemClickListener implements View.OnClickListener {
    final HomeworkStatusFragment fragment;

    ItemClickListener(HomeworkStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without an AssignmentItem tag do nothing.
        if (v.getTag() instanceof HomeworkStatusFragment.AssignmentItem) {
            HomeworkStatusFragment.AssignmentItem item = (HomeworkStatusFragment.AssignmentItem) v.getTag();
            fragment.openDetail(item);
        }
    }
}

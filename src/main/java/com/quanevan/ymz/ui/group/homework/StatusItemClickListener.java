/*
 * Opens the detail page for the status row whose item bindView stored on the clicked icon's tag.
 * Views tagged otherwise do nothing.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class StatusItemClickListener implements View.OnClickListener
{
    final GroupHomeworkStatusFragment fragment;

    StatusItemClickListener(GroupHomeworkStatusFragment fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof GroupHomeworkStatusFragment.AssignmentItem) {
            GroupHomeworkStatusFragment.AssignmentItem assignmentItem = (GroupHomeworkStatusFragment.AssignmentItem)v.getTag();
            fragment.openDetail(assignmentItem);
        }
    }
}

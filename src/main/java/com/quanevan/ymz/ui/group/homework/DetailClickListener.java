/*
 * Click handler that, when the clicked view's tag is a GroupHomeworkDetailActivity.HomeworkItem,
 * passes it to the activity's openRecord; a view with any other tag, or none, is ignored.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final GroupHomeworkDetailActivity activity;

    DetailClickListener(GroupHomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof GroupHomeworkDetailActivity.HomeworkItem) {
            GroupHomeworkDetailActivity.HomeworkItem item = (GroupHomeworkDetailActivity.HomeworkItem) v.getTag();
            activity.openRecord(item);
        }
    }
}

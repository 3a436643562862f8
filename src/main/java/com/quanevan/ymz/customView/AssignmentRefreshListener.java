/*
 * Progress callback for a task-category download on an AssignmentView. Progress reports are
 * ignored; only a successful completion opens the book view, and a failed one does nothing.
 */
package com.quanevan.ymz.customView;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.task.TaskCategories;

class AssignmentRefreshListener implements ProgressListener<TaskCategories> {
    final AssignmentView view;

    AssignmentRefreshListener(AssignmentView view) {
        this.view = view;
    }

    @Override
    public void onProgress(long progress, long size) {
        // Do nothing
    }

    @Override
    public void onComplete(boolean success, TaskCategories taskCategories) {
        if (success) {
            this.view.openBookView();
        }
    }
}

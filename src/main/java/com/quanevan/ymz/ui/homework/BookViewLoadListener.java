/*
 * Waits for a download of TaskCategories and opens the owner's book view once it succeeds;
 * progress is ignored and a failed load opens nothing.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.task.TaskCategories;

class BookViewLoadListener implements ProgressListener<TaskCategories> {
    final HomeworkPanel owner;

    BookViewLoadListener(HomeworkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress, long total) {}

    @Override
    public void onComplete(boolean result, TaskCategories data) {
        if (result) {
            owner.openBookView();
        }
    }
}

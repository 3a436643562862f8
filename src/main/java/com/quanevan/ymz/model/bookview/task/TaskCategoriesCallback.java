/*
 * Adapts the preload manager's completion to the caller's callback, reporting the TaskCategories
 * instead of the manager's own result.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.download.ProgressListener;

class TaskCategoriesCallback implements ProgressListener<Object> {

    final TaskCategories owner;
    final ProgressListener callback;

    TaskCategoriesCallback(TaskCategories owner, ProgressListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(long l, long l1) {
        this.callback.onProgress(l, l1);
    }

    @Override
    public void onComplete(boolean b, Object ignored) {
        // The download result is dropped; the caller receives the owner and can check
        // isAllSnapshotsReady itself.
        this.callback.onComplete(b, this.owner);
    }
}

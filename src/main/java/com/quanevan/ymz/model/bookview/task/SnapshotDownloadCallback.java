/*
 * Completes a task's snapshot image download. It encrypts the file only when it was freshly
 * downloaded, so a cached file is not passed to the encoder again, and then records the path on
 * the item.
 */
package com.quanevan.ymz.model.bookview.task;

import android.util.Log;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;

class SnapshotDownloadCallback implements ProgressListener<FileResult> {

    final TaskItem item;

    SnapshotDownloadCallback(TaskItem item) {
        this.item = item;
    }

    @Override
    public void onProgress(long l, long l1) { }

    @Override
    public void onComplete(boolean b, FileResult result) {
        if (b) {
            if (result.newDownload) {
                FileEncoder.encrypt(result.path);
            }
            // Setting the path marks the snapshot as ready for TaskCategories.isAllSnapshotsReady.
            this.item.snapshotPath = result.path;
        }
        else {
            // On failure snapshotPath stays null, so the next preload will try this item again.
            Log.v("BVStoryTask", "fail download");
        }
    }
}

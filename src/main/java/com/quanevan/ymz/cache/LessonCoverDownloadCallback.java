/*
 * Finishes one cover image download for LessonDownloadCallback: on success a newly downloaded file
 * is passed to FileEncoder.encrypt, and the path is stored in the lesson's row and saved. A
 * failure leaves the row unchanged.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;
import com.quanevan.ymz.provider.table.LessonCoverRow;

class LessonCoverDownloadCallback implements ProgressListener<FileResult> {

    final LessonDownloadCallback owner;
    final LessonCoverRow row;

    LessonCoverDownloadCallback(LessonDownloadCallback owner, LessonCoverRow row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onComplete(boolean success, FileResult result) {
        if (success) {
            // A file that was already on disk is not encrypted again.
            if (result.newDownload) {
                FileEncoder.encrypt(result.path);
            }
            row.cover_local = result.path;
            row.saveToDB(owner.owner.context.getContentResolver());
        }
    }
}
